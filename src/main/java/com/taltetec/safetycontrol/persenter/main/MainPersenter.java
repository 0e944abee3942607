/*
 * Reports the user's position and online state to the server, using the user identity that the
 * login presenter stores in preferences. Each call builds one request, runs it through the shared
 * scheduler and result transformers, and logs the outcome under the tag loc. Nothing is passed
 * back to the view. Result codes are compared as strings: 200 and 500 each get their own log line,
 * and any other value gets a generic one.
 */
package com.taltetec.safetycontrol.persenter.main;

import android.app.Activity;

import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.BasePersenter;
import com.taltetec.safetycontrol.entity.LocEntity;
import com.taltetec.safetycontrol.entity.OnLineEntity;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.orhanobut.logger.Logger;
import com.youth.xframe.utils.XPreferencesUtils;

import rx.Subscription;

public class MainPersenter extends BasePersenter<MainContract.View> implements MainContract.Persenter {

    public MainPersenter(Activity mActivity, MainContract.View mView) {
        super(mActivity, mView);
    }

    /**
     * 发送定位信息
     *
     * @param bdLatitude
     * @param bdLongitude
     */
    @Override
    public void sendGps(String bdLatitude, String bdLongitude) {
        // A missing key falls back to the literal text null, so a call made before login still
        // sends a request with that string in place of the id, SIP and name.
        String userId = (String) XPreferencesUtils.get("USERID", "null");
        String userSIP = (String) XPreferencesUtils.get("USERSIP", "null");
        String name = (String) XPreferencesUtils.get("USERNAME", "null");
        // The timestamp is taken when the request is built, on the thread that calls sendGps.
        String time = AppUtils.getCurrentTime();
        Subscription subscription = mHttpApi.sendGps(
                userId,
                userSIP,
                name,
                bdLatitude,
                bdLongitude,
                time)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe((LocEntity mLocEntity) -> {
                    if (mLocEntity != null) {
                        // The comparison starts from the literal, so a null result falls through
                        // to the last branch instead of throwing; for example, a result of 404 or
                        // null logs the position error line.
                        if ("200".equals(mLocEntity.getResult())) {
                            Logger.i("loc", "位置提交成功");
                        } else if ("500".equals(mLocEntity.getResult())) {
                            Logger.i("loc", "位置提交失败");
                        } else {
                            Logger.i("loc", "位置错误");
                        }
                    }
                }, throwable -> {

                });
        addSubscrebe(subscription);
    }

    /**
     * 发送在线
     *
     * @param webUrl
     */
    @Override
    public void sendOnline(String webUrl) {
        // Only the user id is read here; without a login it is the string null.
        String userId = (String) XPreferencesUtils.get("USERID", "null");
        Subscription subscription = mHttpApi.sendOnline(userId, webUrl)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe((OnLineEntity mOnLineEntity) -> {
                    if (mOnLineEntity != null) {
                        if ("200".equals(mOnLineEntity.getResult())) {
                            Logger.i("loc", "在线数据提交成功");
                        } else if ("500".equals(mOnLineEntity.getResult())) {
                            Logger.i("loc", "在线数据提交失败");
                        } else {
                            Logger.i("loc", "未知错误");
                        }
                    }
                }, throwable -> {

                });
        addSubscrebe(subscription);
    }
}
