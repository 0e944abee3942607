/*
 * Resources the plug-ins' notifications and lists share, and the MD5 digest that names cached files.
 */
package com.yuntongxun.plugin.common.common.utils;

import com.yuntongxun.plugin.common.R;

public class DemoUtils {

    /** The small icon of the plug-ins' notifications. */
    public static int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    /** The MD5 digest of the text, in lower-case hexadecimal. */
    public static String md5(String text) {
        return MD5Util.md5(text);
    }
}
