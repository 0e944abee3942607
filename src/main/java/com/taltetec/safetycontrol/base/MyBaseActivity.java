/*
 * Base activity on XActivity that binds ButterKnife views in initData and unbinds them on destroy.
 * initView runs the initEvent and initEndData hooks in that order.
 */
package com.taltetec.safetycontrol.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.youth.xframe.base.XActivity;

public class MyBaseActivity extends XActivity {
    private Unbinder mUnbinder;
    int screenWidth=0;
    int screenHeight=0;
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The binder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Subclasses override initEvent and initEndData; events are wired before final data
        // loading.
        initUtilMethod();
    }

    private void initUtilMethod() {
        initEvent();
        initEndData();
    }

    protected void initEvent() {

    }

    protected void initEndData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Expects initData to have run first; otherwise mUnbinder is null here.
        mUnbinder.unbind();
    }
}
