/*
 * Answer with a success flag and a message, both read-only here.
 */
package com.taltetec.safetycontrol.entity;

public class VOIPandMeetingHistorysEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
