package com.yuntongxun.ecsdk.core.util;

import android.util.Base64;

public class Base64Decoder {

    /** Throws IllegalArgumentException for text that is not Base64. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
