/*
 * The small video window: the other side's video, with the camera's capture view kept in it at
 * 1x1 so the camera goes on sending. ratio is the window's width to its height, which the caller
 * keeps when it sizes the window.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;

public class RongXinSmallView extends BaseSmallView {

    private final ECOpenGlView mRemoteView;
    private ECCaptureView mCaptureView;

    public RongXinSmallView(Context context, float ratio) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.voip_widget_video_talking, this);
        mRemoteView = (ECOpenGlView) findViewById(R.id.ogv_talking);
        mRemoteView.setGlType(ECOpenGlView.RenderType.RENDER_REMOTE);
        mRemoteView.setAspectMode(ECOpenGlView.AspectMode.CROP);
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        if (setupManager != null) {
            setupManager.setGlDisplayWindow(mRemoteView, mRemoteView);
        }
    }

    @Override
    public void setCaptureView(ECCaptureView captureView) {
        if (mCaptureView != null) {
            removeView(mCaptureView);
        }
        mCaptureView = captureView;
        if (captureView != null) {
            if (captureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) captureView.getParent()).removeView(captureView);
            }
            addView(captureView, new FrameLayout.LayoutParams(1, 1));
        }
    }

    @Override
    public void setWindowSize(int width, int height) {
        mRemoteView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void uninit() {
        setCaptureView(null);
        mRemoteView.setVisibility(GONE);
    }
}
