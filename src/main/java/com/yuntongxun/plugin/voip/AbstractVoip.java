/*
 * Declares the contract a call screen implements: speaker and microphone control, call event and
 * state callbacks, capture view binding, call timer, network warning display and teardown.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;

import com.yuntongxun.ecsdk.voip.video.ECCaptureTextureView;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

interface AbstractVoip {

    void setVoipSpeakerMode(int mode);

    void setVoipMicEnabled(boolean enabled);

    boolean onVoipEvent(int status, int reason);

    void onVoipStateChange(int state);

    void setCaptureView(ECCaptureTextureView captureView);

    void setCaptureView(ECCaptureView captureView);

    void setVoipTime(long base);

    Context getContext();

    void dismissNetStatusWarning();

    void tryShowNetStatusWarning();

    void unInit();
}
