package com.yuntongxun.ecsdk.meeting.voice;

/**
 * A member invited to a voice meeting declined.
 */
public class ECVoiceMeetingRejectMsg extends ECVoiceMeetingMsg {

    private final String who;

    public ECVoiceMeetingRejectMsg(String meetingNo, boolean mobile, String who) {
        super(ECVoiceMeetingMsgType.REJECT, meetingNo, mobile);
        this.who = who;
    }

    public String getWho() {
        return who;
    }
}
