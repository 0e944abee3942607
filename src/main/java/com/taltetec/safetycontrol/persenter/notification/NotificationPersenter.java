/*
 * Fetches the notification list for the stored user id and sends the outcome to the view. Result
 * 200 hands over the full entity, 500 calls getListFailed, and any other code shows a short toast.
 * A null entity produces no call at all. Request errors close the loading dialog and go to the
 * base class's error handler.
 */
package com.taltetec.safetycontrol.persenter.notification;

import android.app.Activity;

import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.BasePersenter;
import com.taltetec.safetycontrol.entity.NotificationListEntity;
import com.taltetec.safetycontrol.utils.ToastUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import rx.Subscription;

public class NotificationPersenter extends BasePersenter<NotificationContract.View> implements NotificationContract.Persenter {

    public NotificationPersenter(Activity mActivity, NotificationContract.View mView) {
        super(mActivity, mView);
    }

    /**
     * 获取所有通知列表
     */
    @Override
    public void getAllNotification() {
        // The fallback id here is 0 rather than the null text used by the main presenter, so a
        // user who has not logged in requests the list for id 0.
        String userId = (String) XPreferencesUtils.get("USERID", "0");
        Subscription subscription = mHttpApi.getAllNotification(userId).compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe((NotificationListEntity mNotificationListEntity) -> {
                    if (mNotificationListEntity != null) {
                        if ("200".equals(mNotificationListEntity.getResult())) {
                            mView.updateRecyclerView(mNotificationListEntity);
                        } else if ("500".equals(mNotificationListEntity.getResult())) {
                            mView.getListFailed();
                        } else {
                            ToastUtil.showShort(mActivity, "网络中断或数据异常！");
                        }
                    }
                }, throwable -> {
                    LoadingDiaogDismiss();
                    handleError(throwable);
                });
        addSubscrebe(subscription);
    }
}
