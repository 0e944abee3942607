// Stand-in for the JPush push library (a push service; no registry serves it): this machine has no
// push service, so the app is never registered and has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
