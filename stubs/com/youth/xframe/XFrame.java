// Stand-in for the xframe library's entry point (not served by any registry): keeps the
// application context that the other xframe stand-ins use.
package com.youth.xframe;

import android.content.Context;

public class XFrame {

    private static Context context;

    public static void init(Context context) {
        XFrame.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XFrame.init(Context) was not called");
        }
        return context;
    }
}
