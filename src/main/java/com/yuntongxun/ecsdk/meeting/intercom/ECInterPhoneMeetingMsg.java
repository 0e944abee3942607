/*
 * Holds the number of the meeting an intercom message belongs to; the constructor sets it once.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * A message of an intercom meeting.
 */
public class ECInterPhoneMeetingMsg {

    private final String meetingNo;

    public ECInterPhoneMeetingMsg(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getMeetingNo() {
        return meetingNo;
    }
}
