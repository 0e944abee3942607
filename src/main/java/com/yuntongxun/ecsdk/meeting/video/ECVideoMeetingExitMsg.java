/*
 * Fixes the type to EXIT and keeps the leaving accounts as given; getWhos returns that same array,
 * not a copy.
 */
package com.yuntongxun.ecsdk.meeting.video;

/**
 * Members left a video meeting.
 */
public class ECVideoMeetingExitMsg extends ECVideoMeetingMsg {

    private final String[] whos;

    public ECVideoMeetingExitMsg(String meetingNo, String[] whos) {
        super(ECVideoMeetingMsgType.EXIT, meetingNo);
        this.whos = whos;
    }

    public String[] getWhos() {
        return whos;
    }
}
