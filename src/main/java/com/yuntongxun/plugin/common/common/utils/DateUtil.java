/*
 * Time texts of the call records.
 */
package com.yuntongxun.plugin.common.common.utils;

import java.util.Locale;

public class DateUtil {

    /** A call's length in seconds as m:ss, or h:mm:ss from an hour up. */
    public static String formatCallTime(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
