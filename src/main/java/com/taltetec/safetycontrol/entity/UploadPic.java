/*
 * Reply type for the head-photo upload and fetch calls, giving a message and the stored path.
 */
package com.taltetec.safetycontrol.entity;

public class UploadPic {

    private String msg;
    private String realpath;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRealpath() {
        return realpath;
    }

    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }
}
