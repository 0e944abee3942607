/*
 * Static helpers that post and cancel status-bar notifications through the system
 * NotificationManager, using the Context held by SDKCoreHelper. Both do nothing when that Context
 * is null.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class CallNotificationMgr {
   private static final String TAG = LogUtil.getLogUtilsTag(CallNotificationMgr.class);

    /**
     * 显示正在通话notification
     *
     * @param notificationId
     * @param noty
     */
    public static void showCallingNotification(int notificationId, Notification noty) {
        Context c;
        // Skipped when no SDK Context is available; an exception from notify is printed rather
        // than thrown.
        if ((c = SDKCoreHelper.getContext()) != null) {
            try {
                NotificationManager manager = (NotificationManager) c
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(notificationId, noty);
            } catch (Exception exceptione) {
                exceptione.printStackTrace();
            }
        }
    }

    /**
     * 取消正在通话notification
     */
    public static void cancelNotification() {
        // 40 is the default id, so this only cancels a notification that was shown with the same
        // id.
        CallNotificationMgr.cancelNotification(40);
    }

    /**
     * 取消正在通话notification
     *
     * @param notificationId
     */
    public static void cancelNotification(int notificationId) {
        Context c;
        // The Context is fetched inside the log call so it is both logged and then tested below.
        LogUtil.d(TAG, "cancelNotification id:" + notificationId + ",context:" + (c = SDKCoreHelper.getContext()));
        if (c != null) {
            NotificationManager manager = (NotificationManager) c
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
    }
}
