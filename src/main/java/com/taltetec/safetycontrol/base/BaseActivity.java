/*
 * Base screen for the app's activities, generic in its persenter type. Subclasses supply the
 * layout, the persenter and three init steps; on destroy, the base cancels the persenter's
 * requests and releases the view bindings.
 */
package com.taltetec.safetycontrol.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a persenter: sets the layout, binds the views, makes the persenter, then
 * initVariables, initViews and initDataAndLoadData.
 */
public abstract class BaseActivity<P extends IPersenter> extends AppCompatActivity {

    protected Activity mContext;
    protected P mPersenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutID());
        // Views are bound before the persenter is made and before the init steps, so all of them
        // can use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        mPersenter = getPersenter();
        initVariables();
        initViews();
        initDataAndLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a subclass that returns null from getPersenter.
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        mUnbinder.unbind();
    }

    protected abstract int getLayoutID();

    protected abstract P getPersenter();

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void initDataAndLoadData();
}
