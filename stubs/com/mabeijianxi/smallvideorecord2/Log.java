// Stand-in for the small-video-record library's Log (no registry serves it): error lines to
// Android's log.
package com.mabeijianxi.smallvideorecord2;

public class Log {

    private static final String TAG = "smallvideorecord2";

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String message) {
        e(TAG, message);
    }
}
