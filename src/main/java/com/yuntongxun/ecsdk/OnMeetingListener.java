package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

/**
 * Hears what happens in the meetings (set with ECMeetingManager.setOnMeetingListener): the
 * messages of voice, video and intercom meetings, a change of a video stream's size, and a
 * permission the meeting needs. Called on the main thread.
 */
public interface OnMeetingListener {

    void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg);

    void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg);

    void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg);

    void onVideoRatioChanged(VideoRatio videoRatio);

    /** permission is the Android permission the meeting lacks, e.g. android.permission.RECORD_AUDIO. */
    void onMeetingPermission(String permission);
}
