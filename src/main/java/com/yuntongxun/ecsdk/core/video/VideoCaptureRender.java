package com.yuntongxun.ecsdk.core.video;

import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * A render that draws into a capture view attached to it.
 */
public interface VideoCaptureRender extends CaptureRender {

    interface VideoCaptureListener {
        /** Moves the picture of one display to another part of its view. */
        void changeDestRect(String displayId, Rect rect);
    }

    void attachCaptureView(SurfaceView view, CaptureCallback callback);
}
