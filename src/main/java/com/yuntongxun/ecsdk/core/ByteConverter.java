package com.yuntongxun.ecsdk.core;

import java.util.Arrays;

public class ByteConverter {

    /** A copy of the frame for the native layer, so the caller may reuse its buffer. */
    public static byte[] convert(byte[] data) {
        return data == null ? new byte[0] : Arrays.copyOf(data, data.length);
    }
}
