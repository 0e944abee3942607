/*
 * Carries the removal of one member from a voice meeting: the base message fixed to REMOVE_MEMBER,
 * plus who was removed.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * A member was removed from a voice meeting.
 */
public class ECVoiceMeetingRemoveMemberMsg extends ECVoiceMeetingMsg {

    private final String who;

    public ECVoiceMeetingRemoveMemberMsg(String meetingNo, boolean mobile, String who) {
        super(ECVoiceMeetingMsgType.REMOVE_MEMBER, meetingNo, mobile);
        this.who = who;
    }

    public String getWho() {
        return who;
    }
}
