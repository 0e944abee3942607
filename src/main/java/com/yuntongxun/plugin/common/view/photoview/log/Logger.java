/*
 * Logging contract with verbose, debug, info, warning and error levels, each taking a tag and a
 * message, with an optional throwable, and returning an int.
 */
package com.yuntongxun.plugin.common.view.photoview.log;

public interface Logger {

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable t);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable t);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable t);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable t);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable t);

}
