package com.yuntongxun.ecsdk.core.voip;

/**
 * Told when the audio permission a call needs is missing.
 */
public interface OnPermissionCallback {

    void onPermissionFail();
}
