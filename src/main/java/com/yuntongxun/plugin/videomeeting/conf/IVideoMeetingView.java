/*
 * Callback contract a meeting screen implements to receive creation results, the capture view,
 * meeting messages, remote stream changes, raw self and remote video frames, frame request results
 * and meeting events with their codes.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

public interface IVideoMeetingView  {

    void onCreateMeeting(boolean success);

    void setCaptureView(ECCaptureView captureView);

    void onPrepareCreate();

    void onMeetingMsg(String msg);

    /**
     *
     * @param start     加入多人视频会议成功失败
     * @param account   当前视频流的对象账户
     */
    void onRemoteSourceChanged(boolean start, String account);


    void onSelfVideoFrameEvent(String meetingNo, byte[] pictureData, int width, int height, int dataSize);

    void onRemoteVideoFrameEvent(String session, byte[] pictureData, int width,
            int height, int dataSize);

    void obtainVideoFrameChange(boolean suss, boolean isSelf, String account);

    /**
     * 会议事件处理
     * @param code    事件码
     * @param error   错误原因描述
     */
    void onMeetingEvent(int code, String error);


}
