/*
 * The plug-ins' logger: the levels of the video meeting plug-in's LDLogger, plus a tag per class and
 * the stack trace of a caught exception.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.util.Log;

import com.yuntongxun.plugin.videomeeting.LDLogger;

public class LogUtil extends LDLogger {

    public static String getLogUtilsTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void printErrStackTrace(String tag, Throwable tr, String msg) {
        Log.e(tag, msg, tr);
    }
}
