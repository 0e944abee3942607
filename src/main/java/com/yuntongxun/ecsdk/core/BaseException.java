package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;

/**
 * Thrown when a request is refused before it is sent; the message carries the ECError.
 */
public class BaseException extends Exception {

    public BaseException(ECError error) {
        super(String.valueOf(error));
    }
}
