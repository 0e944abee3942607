/*
 * Base64 text of bytes (one line, no line breaks), as an HTTP Authorization header wants it.
 */
package com.yuntongxun.plugin.common.common.utils;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
