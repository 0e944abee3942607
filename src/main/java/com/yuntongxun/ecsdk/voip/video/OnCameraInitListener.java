package com.yuntongxun.ecsdk.voip.video;

public interface OnCameraInitListener {

    /** success is false when no camera can capture. */
    void onCameraInit(boolean success);
}
