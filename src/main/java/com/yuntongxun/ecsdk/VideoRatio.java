package com.yuntongxun.ecsdk;

/**
 * A change of the size of a video stream, for one call and the account that sends it; a meeting
 * stream is marked so.
 */
public class VideoRatio {

    private String callId;
    private String account;
    private boolean meeting;

    public VideoRatio(String account, boolean meeting) {
        this.account = account;
        this.meeting = meeting;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isMeeting() {
        return meeting;
    }
}
