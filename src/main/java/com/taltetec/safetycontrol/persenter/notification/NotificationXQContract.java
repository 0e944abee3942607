/*
 * Declares a detail presenter that loads one notification by numeric id and takes a download URL,
 * and a view that receives the loaded entity or a failure call.
 */
package com.taltetec.safetycontrol.persenter.notification;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;
import com.taltetec.safetycontrol.entity.NotificationEntity;

public interface NotificationXQContract {

    interface Persenter extends IPersenter {

        void getNotificationById(int notificationId);

        void downloadFile(String downloadUlr);
    }

    interface View extends IView {

        void setValue(NotificationEntity notificationEntity);

        void getFailed();
    }
}
