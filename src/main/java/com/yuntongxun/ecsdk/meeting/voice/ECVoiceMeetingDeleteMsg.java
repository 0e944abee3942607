/*
 * Fixes the type to DELETE and always passes false for mobile, whatever the meeting.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * A voice meeting was dismissed.
 */
public class ECVoiceMeetingDeleteMsg extends ECVoiceMeetingMsg {

    public ECVoiceMeetingDeleteMsg(String meetingNo) {
        super(ECVoiceMeetingMsgType.DELETE, meetingNo, false);
    }
}
