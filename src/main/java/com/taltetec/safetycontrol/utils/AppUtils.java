/*
 * Helpers that open screens and format the current time; both jump methods build an explicit
 * Intent and send it through start.
 */
package com.taltetec.safetycontrol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Opens an activity; type 2 starts it as the only screen of a new task.
     */
    public static void jump(Context context, Class<?> cls, int type) {
        Intent intent = new Intent(context, cls);
        if (type == 2) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        start(context, intent);
    }

    public static void jump(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-Activity context such as a service requires FLAG_ACTIVITY_NEW_TASK,
        // or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getCurrentTime() {
        // Uses the device's local time on a 24-hour clock with seconds; a new formatter is made on
        // each call because SimpleDateFormat is not thread-safe when shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
