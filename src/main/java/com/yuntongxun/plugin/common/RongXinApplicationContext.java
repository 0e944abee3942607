/*
 * The package name of the application the plug-ins run in, kept when SDKCoreHelper starts; the
 * plug-ins' shared preference file is named after it.
 */
package com.yuntongxun.plugin.common;

public class RongXinApplicationContext {

    private static String sPackageName;

    public static void setPackageName(String packageName) {
        sPackageName = packageName;
    }

    public static String getPackageName() {
        return sPackageName;
    }
}
