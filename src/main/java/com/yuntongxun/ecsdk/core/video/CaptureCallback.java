package com.yuntongxun.ecsdk.core.video;

/**
 * Handed to a VideoCaptureRender when a capture view is attached to it.
 */
public interface CaptureCallback {
}
