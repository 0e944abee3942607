/*
 * Resources the plug-ins' notifications and lists share.
 */
package com.yuntongxun.plugin.common.common.utils;

import com.yuntongxun.plugin.common.R;

public class DemoUtils {

    /** The small icon of the plug-ins' notifications. */
    public static int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }
}
