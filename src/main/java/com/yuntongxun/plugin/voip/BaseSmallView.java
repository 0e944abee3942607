/*
 * The floating window of a video call that the call screen was left for: VoipSmallWindow adds it
 * to the window manager, gives it the camera's capture view and its size, and uninit frees what
 * it shows before it is removed.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.widget.FrameLayout;

import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

public abstract class BaseSmallView extends FrameLayout {

    public BaseSmallView(Context context) {
        super(context);
    }

    public abstract void setCaptureView(ECCaptureView captureView);

    public abstract void setWindowSize(int width, int height);

    public abstract void uninit();
}
