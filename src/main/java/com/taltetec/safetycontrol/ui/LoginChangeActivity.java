package com.taltetec.safetycontrol.ui;

import android.view.View;
import android.widget.EditText;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.MyBaseActivity;
import com.taltetec.safetycontrol.persenter.login.LoginContract;

public class LoginChangeActivity extends MyBaseActivity implements LoginContract.View {

    private EditText mUserNo;
    private EditText mUserPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_change;
    }

    @Override
    public void initView() {
        mUserNo = (EditText) findViewById(R.id.et_login_userno);
        mUserPwd = (EditText) findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        super.initView();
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
    }

    @Override
    public void initVideo() {
    }
}
