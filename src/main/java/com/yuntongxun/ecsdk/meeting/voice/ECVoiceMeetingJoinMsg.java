/*
 * Fixes the type to JOIN and builds one ECForbidOptions from canSpeak, so the same permission
 * applies to every account in whos.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import com.yuntongxun.ecsdk.meeting.ECForbidOptions;

/**
 * Members joined a voice meeting; they may speak as getForbid says.
 */
public class ECVoiceMeetingJoinMsg extends ECVoiceMeetingMsg {

    private final String[] whos;
    private final ECForbidOptions forbid;

    public ECVoiceMeetingJoinMsg(String meetingNo, boolean mobile, String[] whos, boolean canSpeak) {
        super(ECVoiceMeetingMsgType.JOIN, meetingNo, mobile);
        this.whos = whos;
        // Wraps the flag so listeners read it the same way as in the forbid-option messages.
        this.forbid = new ECForbidOptions(canSpeak);
    }

    public String[] getWhos() {
        return whos;
    }

    public ECForbidOptions getForbid() {
        return forbid;
    }
}
