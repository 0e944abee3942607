/*
 * Reads and writes the plug-ins' settings in the shared preferences AppMgr names.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.content.SharedPreferences;

import com.yuntongxun.plugin.common.AppMgr;

import java.io.InvalidClassException;

public class ECPreferences {

    public static SharedPreferences getSharedPreferences() {
        return AppMgr.getSharePreference();
    }

    /**
     * Stores value under the setting's key; it must be of the type of the setting's default value
     * (every setting holds text). commit writes at once, otherwise in the background.
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        if (value == null || value.getClass() != setting.getDefaultValue().getClass()) {
            throw new InvalidClassException(setting.getId() + " takes a "
                    + setting.getDefaultValue().getClass().getSimpleName());
        }
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit().putString(setting.getId(), (String) value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
