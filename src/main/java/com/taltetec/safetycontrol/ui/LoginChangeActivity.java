package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.persenter.login.LoginContract;
import com.taltetec.safetycontrol.persenter.login.LoginPersenter;

public class LoginChangeActivity extends BaseActivity<LoginContract.Persenter> implements LoginContract.View {

    private EditText mUserNo;
    private EditText mUserPwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_change;
    }

    @Override
    protected LoginContract.Persenter getPersenter() {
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
        return mUserNo.getText().toString().trim();
    }

    @Override
    public String getUserPwd() {
        return mUserPwd.getText().toString().trim();
    }

    @Override
    public void jumpToMain(String url) {
        Intent intent = new Intent().setClassName(this, "com.taltetec.safetycontrol.ui.MainActivity");
        intent.putExtra("indexUrl", url);
        startActivity(intent);
    }

    @Override
    public void initVideo() {
    }
}
