/*
 * Activity base with no presenter: getPresenter always returns null, so subclasses wanting one
 * must override it.
 */
package com.yuntongxun.plugin.common.ui;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public abstract class ECSuperActivity extends BaseECSuperActivity {

    private static final String TAG = BaseECSuperActivity.class.getSimpleName();

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
