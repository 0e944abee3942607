package com.yuntongxun.ecsdk.meeting.voice;

import com.yuntongxun.ecsdk.meeting.ECForbidOptions;

/**
 * A member of a voice meeting may now speak, or no longer, as getForbid says.
 */
public class ECVoiceMeetingMemberForbidOpt extends ECVoiceMeetingMsg {

    private final String who;
    private final ECForbidOptions forbid;

    public ECVoiceMeetingMemberForbidOpt(String meetingNo, boolean mobile, String who, boolean canSpeak) {
        super(ECVoiceMeetingMsgType.SPEAK_OPT, meetingNo, mobile);
        this.who = who;
        this.forbid = new ECForbidOptions(canSpeak);
    }

    public String getWho() {
        return who;
    }

    public ECForbidOptions getForbid() {
        return forbid;
    }
}
