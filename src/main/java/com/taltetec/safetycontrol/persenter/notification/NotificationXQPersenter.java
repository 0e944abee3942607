/*
 * Loads a single notification by id and maps the result the same way as the list presenter: 200
 * passes the entity to setValue, 500 calls getFailed, and other codes show a toast. A null entity
 * is ignored.
 */
package com.taltetec.safetycontrol.persenter.notification;

import android.app.Activity;

import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.BasePersenter;
import com.taltetec.safetycontrol.entity.NotificationEntity;
import com.taltetec.safetycontrol.utils.ToastUtil;

import rx.Subscription;

public class NotificationXQPersenter extends BasePersenter<NotificationXQContract.View> implements NotificationXQContract.Persenter {
    public NotificationXQPersenter(Activity mActivity, NotificationXQContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getNotificationById(int notificationId) {
        // The id is passed to the request unchanged, so zero or negative values reach the server
        // as given.
        Subscription subscription = mHttpApi.getNotification(notificationId)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe((NotificationEntity mNotificationEntity) -> {
                    if (mNotificationEntity != null) {
                        if ("200".equals(mNotificationEntity.getResult())) {
                            mView.setValue(mNotificationEntity);
                        } else if ("500".equals(mNotificationEntity.getResult())) {
                            mView.getFailed();
                        } else {
                            ToastUtil.showShort(mActivity, "网络中断或数据异常！");
                        }
                    }
                }, throwable -> {
                    // Errors close the loading dialog first, then pass the throwable to the
                    // inherited handleError.
                    LoadingDiaogDismiss();
                    handleError(throwable);
                });
        addSubscrebe(subscription);
    }

    @Override
    public void downloadFile(String downloadUlr) {
    }

}
