package com.yuntongxun.ecsdk.core;

/**
 * The base of the SDK's callback listeners.
 */
public interface BaseCallBackListener {
}
