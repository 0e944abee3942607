package com.yuntongxun.ecsdk;

/**
 * The result of an SDK request: 200 for success, otherwise the failure code.
 */
public class ECError {

    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "ECError{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
