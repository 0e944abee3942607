/*
 * Base fragment for meeting screens: it keeps its host as a TeleVideoConfRunningActivity when
 * attached to one and forwards loading dialog requests there. The package-private meeting
 * callbacks are empty defaults for subclasses to override, while the scroll, visibility and
 * meeting event handlers are required.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.app.Activity;

import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.videomeeting.LDFragment;

/**
 * 会议UI辅助类
 */
public abstract class AbstractMeetingFragment extends LDFragment {

    protected TeleVideoConfRunningActivity mUiInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With any other host mUiInterface stays null and both dialog overrides do nothing.
        if(activity instanceof TeleVideoConfRunningActivity) {
            mUiInterface = (TeleVideoConfRunningActivity)activity;
        }
    }


    public abstract void onFragmentScrolled(boolean scrolled);

    public abstract void onFragmentVisibility(boolean visible);

    public abstract void onMeetingEvent(int code, String error);


    void showInMember(boolean scrolled) {
    }

    void setCaptureView(ECCaptureView captureView) {
    }

    void onCreateMeeting(boolean success) {
    }

    void setSpeaker(boolean speaker) {
    }

    void onPrepareCreate() {
    }

    void onMeetingMsg(String msg) {
    }

    /**
     *
     * @param start     加入多人视频会议成功失败
     * @param account   当前视频流的对象账户
     */
    void onRemoteSourceChanged(boolean start, String account) {
    }


    void onSelfVideoFrameEvent(String meetingNo, byte[] pictureData, int width, int height, int dataSize) {
    }


    void onRemoteVideoFrameEvent(String session, byte[] pictureData, int width,
            int height, int dataSize){
    }

    void obtainVideoFrameChange(boolean suss, boolean isSelf, String account) {
    }


    /**
     * Treats a detached fragment as finishing, so callbacks arriving after detach can return
     * early.
     */
    protected boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    protected void showLoadingDialog(String message, boolean cancel) {

        if(mUiInterface != null) {
            mUiInterface.showLoadingDialog(message,cancel);
        }

    }

    @Override
    protected void dismissLoadingDialog() {
        if(mUiInterface != null) {
            mUiInterface.dismissLoadingDialog();
        }
    }
}
