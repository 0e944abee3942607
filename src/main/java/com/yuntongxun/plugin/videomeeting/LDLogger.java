/*
 * Static logging helpers that prefix each message with a timestamp, the thread name and the
 * caller's file, line and method, then pass it to android.util.Log. Verbose, debug and info output
 * only happens while DEBUG is true; warn and error always log. Overloads without a tag use the
 * fixed TAG.
 */
package com.yuntongxun.plugin.videomeeting;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义 LDlogger
 */
public class LDLogger {
    public static boolean DEBUG = true;
    private static final String TAG = "LaiDian";

    protected LDLogger() {
    }

    /**
     * SimpleDateFormat is not thread-safe, which is why buildMsg, its only user, is synchronized.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat(
            "MM-dd HH:mm:ss SSS");
    private static final float ERR_LOG_SIZE = 1024 * 5;

    private static synchronized String buildMsg(String msg) {
        Date date = new Date();
        String dtime = sdf.format(date);
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Frame 4 is taken as the caller of the public logging method; this relies on each public
        // method calling buildMsg directly, so an extra wrapper layer would report the wrong
        // location.
        StackTraceElement st = sts[4];
        StringBuilder sb = new StringBuilder();
        sb.append(dtime)
                .append(" [")
                .append(Thread.currentThread().getName())
                .append(":")
                .append(st.getFileName())
                .append(":")
                .append(st.getLineNumber())
                .append(":")
                .append(st.getMethodName())
                .append("()] ");

        sb.append(msg).append("\n");
        return sb.toString();
    }

    public static void v(String tag,String msg) {
        if (DEBUG) {
            msg = buildMsg(msg);
            Log.v(tag, msg);
        }
    }
    public static void d(String msg) {
        if (DEBUG) {
            msg = buildMsg(msg);
            Log.d(TAG, msg);
        }
    }
    public static void d(String tag,String msg) {
        if (DEBUG) {
            msg = buildMsg(msg);
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (DEBUG) {
            msg = buildMsg(msg);
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        msg = buildMsg(msg);
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        msg = buildMsg(msg);
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Exception e) {
        msg = buildMsg(msg);
        Log.w(tag, msg, e);
    }

    public static void e(String msg) {
        msg = buildMsg(msg);
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        msg = buildMsg(msg);
        Log.e(tag, msg);
    }

    public static void e(String msg, Exception e) {
        msg = buildMsg(msg);
        Log.e(TAG, msg, e);
    }

    public static void e(String tag, String msg, Exception e) {
        msg = buildMsg(msg);
        Log.e(tag, msg, e);
    }


    /**
     * Renders the full printed stack trace of t, causes included, into a string; t must not be
     * null.
     */
    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        t.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }

}
