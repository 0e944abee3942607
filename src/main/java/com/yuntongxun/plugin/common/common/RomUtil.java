/*
 * Which phone maker's system the app runs on, for the screens that must work around one.
 */
package com.yuntongxun.plugin.common.common;

import android.os.Build;

public class RomUtil {

    /** Whether the device is a Xiaomi phone (MIUI). */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
