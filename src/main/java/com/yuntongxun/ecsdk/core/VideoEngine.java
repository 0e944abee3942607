package com.yuntongxun.ecsdk.core;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.TextureView;

import com.yuntongxun.ecsdk.core.video.VideoCallback;

/**
 * The Java side of the video engine: the views it captures into, the callback its frames go to,
 * and its switches. With it set, VoIPCallManagerImpl supports video calls.
 */
public class VideoEngine {

    private SurfaceView captureView;
    private TextureView textureView;
    private VideoCallback callback;
    private Activity screenActivity;
    private boolean captureEnabled = true;
    private boolean remoteVideoEnabled = true;

    public void setDisplay(SurfaceView captureView, TextureView textureView) {
        this.captureView = captureView;
        this.textureView = textureView;
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    /** The activity whose screen is captured for screen sharing. */
    public void setActivity(Activity activity) {
        this.screenActivity = activity;
    }

    public void setCaptureEnabled(boolean enable) {
        this.captureEnabled = enable;
    }

    public void controlRemoteVideo(boolean enable) {
        this.remoteVideoEnabled = enable;
    }

    /**
     * Called before another camera is selected, to stop the running capture; no capture device
     * runs on this host, so there is nothing to stop.
     */
    public void reset() {
    }
}
