/*
 * Posts and removes status-bar notifications through the system NotificationManager, using the
 * shared SDK context for id-based calls and a caller-supplied context for the fixed-id variant.
 */
package com.yuntongxun.plugin.voip;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.yuntongxun.plugin.common.SDKCoreHelper;

public class CallNotificationMgr {

    public static void showCallingNotification(int id, Notification notification) {
        Context ctx = SDKCoreHelper.getContext();
        // Without an SDK context the notification is not posted and nothing is reported.
        if (ctx != null) {
            try {
                NotificationManager manager = (NotificationManager) ctx.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                manager.notify(id, notification);
            } catch (Exception exp) {
                // Any failure while getting the service or posting is printed here and not
                // rethrown.
                exp.printStackTrace();
            }
        }
    }

    /**
     * This method has no try/catch, so an exception from the service reaches the caller.
     */
    public static void cancelNotification(int notificationId) {
        Context ctx = SDKCoreHelper.getContext();
        if (ctx != null) {
            NotificationManager notifiManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            notifiManager.cancel(notificationId);
        }
    }

    public static void cancelNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This always cancels id 1, so it only removes a notification that was posted with that
        // id.
        NM.cancel(1);
    }
}
