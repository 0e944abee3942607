/*
 * Declares a notification list presenter that fetches every notification, and a view that either
 * receives the whole list entity or is told the fetch failed.
 */
package com.taltetec.safetycontrol.persenter.notification;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;
import com.taltetec.safetycontrol.entity.NotificationListEntity;

public interface NotificationContract {
    interface Persenter extends IPersenter {

        void getAllNotification();
    }

    interface View extends IView {

        void updateRecyclerView(NotificationListEntity notificationList);

        void getListFailed();
    }
}
