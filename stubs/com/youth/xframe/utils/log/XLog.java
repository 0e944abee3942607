// Stand-in for xframe's XLog: error lines to Android's log.
package com.youth.xframe.utils.log;

import android.util.Log;

public class XLog {

    public static void e(String message) {
        Log.e("XLog", String.valueOf(message));
    }
}
