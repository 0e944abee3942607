package com.yuntongxun.ecsdk.meeting;

/**
 * A member of a voice meeting.
 */
public class ECVoiceMeetingMember extends ECMeetingMember {

    public ECVoiceMeetingMember(String number, boolean canSpeak) {
        super(number, canSpeak);
    }
}
