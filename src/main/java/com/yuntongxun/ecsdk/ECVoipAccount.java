package com.yuntongxun.ecsdk;

/**
 * A member of a meeting as a request names it: the account, and whether it is a VoIP account
 * (otherwise a phone number).
 */
public class ECVoipAccount {

    private String account;
    private boolean isVoip = true;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isVoip() {
        return isVoip;
    }

    public void setIsVoip(boolean isVoip) {
        this.isVoip = isVoip;
    }
}
