/*
 * Builds the user data text sent with a message: key=value pairs joined by ';' (the form the SDK
 * uses for a call's user data). A key appended again keeps its last value.
 */
package com.yuntongxun.plugin.common.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserData {

    /** What a message sent by the call screens stands for. */
    public enum messagType {
        VIDEOTOVOICE,
        VIDEO_CALL,
        VOICE_CALL
    }

    private static UserData sInstance;

    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    public static UserData getInstance() {
        if (sInstance == null) {
            sInstance = new UserData();
        }
        return sInstance;
    }

    public void appendUserData(String key, String value) {
        mValues.put(key, value);
    }

    public void clear() {
        mValues.clear();
    }

    public String create() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
