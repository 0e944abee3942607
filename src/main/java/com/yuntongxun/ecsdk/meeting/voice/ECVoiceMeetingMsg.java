package com.yuntongxun.ecsdk.meeting.voice;

/**
 * A message of a voice meeting: what happened (the type, each with its own subclass unless it
 * carries nothing more), in which meeting, and whether the member concerned is a phone.
 */
public class ECVoiceMeetingMsg {

    public enum ECVoiceMeetingMsgType {
        /** Members joined. */
        JOIN,
        /** Members left. */
        EXIT,
        /** A member was removed. */
        REMOVE_MEMBER,
        /** The meeting was dismissed. */
        DELETE,
        /** A member may speak, or no longer. */
        SPEAK_OPT,
        /** An invited member declined. */
        REJECT,
        /** This device's connection to the meeting ended. */
        CUT
    }

    private final ECVoiceMeetingMsgType msgType;
    private final String meetingNo;
    private final boolean mobile;

    public ECVoiceMeetingMsg(ECVoiceMeetingMsgType msgType, String meetingNo, boolean mobile) {
        this.msgType = msgType;
        this.meetingNo = meetingNo;
        this.mobile = mobile;
    }

    public ECVoiceMeetingMsgType getMsgType() {
        return msgType;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public boolean isMobile() {
        return mobile;
    }
}
