/*
 * Answer with a message and a realpath text, both read-only here.
 */
package com.taltetec.safetycontrol.entity;

public class luyinluxiangEntity {

    private String msg;
    private String realpath;

    public String getMsg() {
        return msg;
    }

    public String getRealpath() {
        return realpath;
    }
}
