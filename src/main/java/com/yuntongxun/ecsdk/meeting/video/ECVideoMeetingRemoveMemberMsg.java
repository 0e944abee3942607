package com.yuntongxun.ecsdk.meeting.video;

/**
 * A member was removed from a video meeting.
 */
public class ECVideoMeetingRemoveMemberMsg extends ECVideoMeetingMsg {

    private final String who;

    public ECVideoMeetingRemoveMemberMsg(String meetingNo, String who) {
        super(ECVideoMeetingMsgType.REMOVE_MEMBER, meetingNo);
        this.who = who;
    }

    public String getWho() {
        return who;
    }
}
