/*
 * A plain holder of the user's id and nickname, with no checks; both stay null until their setters
 * run.
 */
package com.yuntongxun.ecsdk;

/**
 * The signed-in user's own details, set with ECDevice.setPersonInfo.
 */
public class PersonInfo {

    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
