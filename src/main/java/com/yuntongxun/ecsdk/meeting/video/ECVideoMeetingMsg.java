package com.yuntongxun.ecsdk.meeting.video;

/**
 * A message of a video meeting: what happened (the type, each with its own subclass unless it
 * carries nothing more) and in which meeting.
 */
public class ECVideoMeetingMsg {

    public enum ECVideoMeetingMsgType {
        /** Members joined. */
        JOIN,
        /** Members left. */
        EXIT,
        /** This device's connection to the meeting ended. */
        CUT,
        /** The meeting was dismissed. */
        DELETE,
        /** A member was removed. */
        REMOVE_MEMBER,
        /** A member may speak, or no longer. */
        SPEAK_OPT,
        /** An invited member declined. */
        REJECT,
        /** A member started or stopped publishing video. */
        VIDEO_FRAME_ACTION
    }

    private final ECVideoMeetingMsgType msgType;
    private final String meetingNo;

    public ECVideoMeetingMsg(ECVideoMeetingMsgType msgType, String meetingNo) {
        this.msgType = msgType;
        this.meetingNo = meetingNo;
    }

    public ECVideoMeetingMsgType getMsgType() {
        return msgType;
    }

    public String getMeetingNo() {
        return meetingNo;
    }
}
