package com.yuntongxun.ecsdk.meeting.video;

import com.yuntongxun.ecsdk.meeting.ECForbidOptions;

/**
 * A member of a video meeting may now speak, or no longer, as getForbid says.
 */
public class ECVideoMeetingMemberForbidOpt extends ECVideoMeetingMsg {

    private final String who;
    private final ECForbidOptions forbid;

    public ECVideoMeetingMemberForbidOpt(String meetingNo, String who, boolean canSpeak) {
        super(ECVideoMeetingMsgType.SPEAK_OPT, meetingNo);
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
