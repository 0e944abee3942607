/*
 * A member of a voice meeting as its screen shows it: the account, a phone member or not, the
 * name the app gave it, whether it may speak, and where it stands (invited, in, out, declined).
 */
package com.yuntongxun.plugin.voicemeeting;

public class VoiceMeetingMember {

    public enum MemberStatus {
        NONE, CALLING, ONLINE, OFFLINE, REJECT
    }

    private String account;
    private String name;
    private boolean mobile;
    private boolean speakEnable = true;
    private MemberStatus memberStatus = MemberStatus.NONE;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public boolean isSpeakEnable() {
        return speakEnable;
    }

    public void setSpeakEnable(boolean speakEnable) {
        this.speakEnable = speakEnable;
    }

    public MemberStatus getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(MemberStatus memberStatus) {
        this.memberStatus = memberStatus;
    }

    @Override
    public String toString() {
        return account + " " + memberStatus + (speakEnable ? "" : " muted");
    }
}
