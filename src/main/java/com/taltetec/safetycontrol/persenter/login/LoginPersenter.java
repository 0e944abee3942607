/*
 * Checks the credentials held by the view and sends them to the login endpoint. On a success code
 * it saves the returned user fields to preferences, then tells the view to start video and open
 * the main page. Empty fields are rejected locally, and no request is sent. Result 1 takes the
 * success path, 2 reports a wrong user name or password, and any other value reports a server
 * error. The two failure branches and the error callback close the loading dialog through the base
 * class.
 */
package com.taltetec.safetycontrol.persenter.login;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.BasePersenter;
import com.taltetec.safetycontrol.entity.LoginEntity;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;

import rx.Subscription;

public class LoginPersenter extends BasePersenter<LoginContract.View> implements LoginContract.Persenter {

    /**
     * Read from the view on each login call, replacing the values from any earlier attempt.
     */
    private String userNo;
    private String userPwd;

    public LoginPersenter(Activity mActivity, LoginContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void login(String number) {
        userNo = mView.getUserNo();
        userPwd = mView.getUserPwd();

        // The checks run in order, so when both fields are empty only the user number message is
        // reported and no request is made.
        if (TextUtils.isEmpty(userNo)) {
            handleError("用户编号不能为空");
        } else if (TextUtils.isEmpty(userPwd)) {
            handleError("密码不能为空");
        } else {
            Subscription subscription = mHttpApi.login(userNo, userPwd)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe((LoginEntity mLoginEntity) -> {
                        //此处注意判断返回值 
                        if (!XEmptyUtils.isEmpty(mLoginEntity)) {
                            if (1 == mLoginEntity.getResult()) {
                                String userName = mLoginEntity.getMessage().getUserName();
                                String indexUrl = mLoginEntity.getLoginUrl();
                                String userSip = mLoginEntity.getMessage().getUserSip();
                                String userId = mLoginEntity.getMessage().getUserId();
                                // Other presenters read these keys: USERID, USERSIP and USERNAME
                                // feed the GPS and online reports, and USERID also selects the
                                // notification list.
                                XPreferencesUtils.put("USERNAME", userName);
                                XPreferencesUtils.put("USERSIP", userSip);
                                XPreferencesUtils.put("USERID", userId);
                                XPreferencesUtils.put("loginUser", new Gson().toJson(mLoginEntity));
                                // The login URL is saved under the key token, and the same value
                                // is passed to jumpToMain below.
                                XPreferencesUtils.put("token", indexUrl);
                                mView.initVideo();
                                mView.jumpToMain(indexUrl);
                            } else if (2 == mLoginEntity.getResult()) {
                                handleError("用户名或密码错误！");
                                LoadingDiaogDismiss();
                            } else {
                                handleError("服务器异常！");
                                LoadingDiaogDismiss();
                            }
                        }
                    }, throwable -> {
                        // Any failure from the request or its result handling arrives here; the
                        // dialog is closed before the throwable is reported.
                        LoadingDiaogDismiss();
                        handleError(throwable);
                    });
            addSubscrebe(subscription);
        }
    }

}
