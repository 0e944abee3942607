package com.yuntongxun.ecsdk.meeting;

/**
 * A member of a meeting, as a query of the members gives it: the account (or phone number) and
 * what it may do.
 */
public class ECMeetingMember {

    private final String number;
    private final ECForbidOptions forbid;

    public ECMeetingMember(String number, boolean canSpeak) {
        this.number = number;
        this.forbid = new ECForbidOptions(canSpeak);
    }

    public String getNumber() {
        return number;
    }

    public ECForbidOptions getForbid() {
        return forbid;
    }
}
