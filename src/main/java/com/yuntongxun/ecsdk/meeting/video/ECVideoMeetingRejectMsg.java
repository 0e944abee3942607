package com.yuntongxun.ecsdk.meeting.video;

/**
 * A member invited to a video meeting declined.
 */
public class ECVideoMeetingRejectMsg extends ECVideoMeetingMsg {

    private final String who;

    public ECVideoMeetingRejectMsg(String meetingNo, String who) {
        super(ECVideoMeetingMsgType.REJECT, meetingNo);
        this.who = who;
    }

    public String getWho() {
        return who;
    }
}
