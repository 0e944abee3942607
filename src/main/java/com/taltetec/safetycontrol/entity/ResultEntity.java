/*
 * Base answer holding one result value, kept as text and read-only here.
 */
package com.taltetec.safetycontrol.entity;

public class ResultEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
