package com.yuntongxun.ecsdk;

/**
 * Tells that the media destination of a call changed.
 */
public class VoipMediaChangedInfo {

    private String callId;

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
