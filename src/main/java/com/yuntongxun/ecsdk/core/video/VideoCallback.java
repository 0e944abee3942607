package com.yuntongxun.ecsdk.core.video;

/**
 * Receives the frames of the video engine.
 */
public interface VideoCallback {

    void onPreviewFrame(byte[] yuv, int width, int height, int rotation);
}
