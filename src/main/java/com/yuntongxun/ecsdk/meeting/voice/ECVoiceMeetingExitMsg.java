/*
 * Fixes the type to EXIT, passes mobile on to the base message, and keeps the array of leaving
 * accounts as given, without copying it.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * Members left a voice meeting.
 */
public class ECVoiceMeetingExitMsg extends ECVoiceMeetingMsg {

    private final String[] whos;

    public ECVoiceMeetingExitMsg(String meetingNo, boolean mobile, String[] whos) {
        super(ECVoiceMeetingMsgType.EXIT, meetingNo, mobile);
        this.whos = whos;
    }

    public String[] getWhos() {
        return whos;
    }
}
