/*
 * The plug-ins' settings kept in preferences: each with its key and the value it has when nothing
 * is stored. The app key and token are the ones the app's REST calls name (api/HttpApi).
 */
package com.yuntongxun.plugin.common.common.utils;

public enum ECPreferenceSettings {

    /** The signed-in user (ClientUser as JSON), for signing in again on the next start. */
    SETTINGS_REGIST_AUTO("settings_regist_auto", ""),
    SETTINGS_APPKEY("settings_appkey", "YOUR_APP_ID"),
    SETTINGS_TOKEN("settings_token", "YOUR_APP_TOKEN");

    private final String mId;
    private final Object mDefaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        mId = id;
        mDefaultValue = defaultValue;
    }

    public String getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }
}
