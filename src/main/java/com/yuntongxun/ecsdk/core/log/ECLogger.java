/*
 * The SDK's logger. Messages are String.format patterns with their arguments; a pattern that
 * does not fit its arguments is logged as it stands rather than thrown. Both core.log.ECLogger
 * and core.logger.ECLogger name this class: the short names (d, i, e) and the long ones (debug,
 * info, warn, error) log at the same levels.
 */
package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

import java.util.IllegalFormatException;

public class ECLogger {

    public static String getLogTag(Class<?> clazz) {
        return "ECSDK." + clazz.getSimpleName();
    }

    public static String getTag(Class<?> clazz) {
        return getLogTag(clazz);
    }

    public static String tagFor(Class<?> clazz) {
        return getLogTag(clazz);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, format(msg, args), t);
    }

    public static void debug(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        e(tag, msg, args);
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        e(tag, t, msg, args);
    }

    public static void printErrStackTrace(String tag, Throwable t, String msg, Object... args) {
        e(tag, t, msg, args);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }
}
