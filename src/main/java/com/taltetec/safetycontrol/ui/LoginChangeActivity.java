/*
 * Log-in screen built on BaseActivity with a LoginPersenter. The button passes the typed user
 * number to the persenter, and the view methods this screen implements read the fields, open the
 * main screen with a home address, and sign the user in to the call SDK.
 */
package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.persenter.login.LoginContract;
import com.taltetec.safetycontrol.persenter.login.LoginPersenter;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.yuntongxun.plugin.common.ClientUser;
import com.yuntongxun.plugin.common.SDKCoreHelper;

public class LoginChangeActivity extends BaseActivity<LoginContract.Persenter> implements LoginContract.View {

    private EditText mUserNo;
    private EditText mUserPwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_change;
    }

    @Override
    protected LoginContract.Persenter getPersenter() {
        // Called inside BaseActivity.onCreate after mContext is set, so the persenter receives
        // this activity.
        return new LoginPersenter(mContext, this);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        mUserNo = (EditText) findViewById(R.id.et_login_userno);
        mUserPwd = (EditText) findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.login(getUserNo());
            }
        });
    }

    @Override
    protected void initDataAndLoadData() {
    }

    @Override
    public String getUserNo() {
        // Trimmed, so surrounding spaces are dropped and an entry of only spaces becomes empty.
        return mUserNo.getText().toString().trim();
    }

    @Override
    public String getUserPwd() {
        return mUserPwd.getText().toString().trim();
    }

    @Override
    public void jumpToMain(String url) {
        Intent intent = new Intent(this, MainActivity.class);
        // The address is passed under the extra key indexUrl.
        intent.putExtra("indexUrl", url);
        // This screen is not finished here, so Back from the main screen returns to it.
        startActivity(intent);
    }

    @Override
    public void initVideo() {
        // Signs in to the call SDK with the user's SIP number; a user without one makes no calls.
        String userSip = (String) XPreferencesUtils.get("USERSIP", "");
        if (!XEmptyUtils.isEmpty(userSip)) {
            // The SIP number comes from preferences, so it must already be stored when this runs;
            // the typed user number is passed as the second builder value.
            SDKCoreHelper.login(new ClientUser.UserBuilder(userSip, getUserNo()).build());
        }
    }
}
