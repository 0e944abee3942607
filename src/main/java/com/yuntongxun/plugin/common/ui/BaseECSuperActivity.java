/*
 * Base of the plug-ins' screens with a title bar: the screen's layout (getLayoutId) under the
 * title bar (TopBarView) in the frame of CCPActivityBase, its presenter attached while it lives,
 * and the overflow menu that the screen opens from a view of its own.
 */
package com.yuntongxun.plugin.common.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.overflow.OverflowAdapter.OverflowItem;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.view.TopBarView;

public abstract class BaseECSuperActivity extends RongXinFragmentActivity {

    private final CCPActivityBase mBase = new CCPActivityBase() {
        @Override
        public int getLayoutId() {
            return BaseECSuperActivity.this.getLayoutId();
        }
    };

    private BasePresenter mPresenter;

    public abstract int getLayoutId();

    public abstract BasePresenter getPresenter();

    /** Opens the menu of the items under the view resId, or closes it when it shows. */
    protected abstract void controlPlusSubMenu(OverflowItem[] items, AdapterView.OnItemClickListener listener, int resId);

    protected abstract void closelPlusSubMenu();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBase.init(this, R.layout.ytx_ec_title_view_base);
        setContentView(mBase.mBaseLayoutView);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    public TopBarView getTopBarView() {
        return (TopBarView) mBase.getTopBarView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mBase.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBase.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBase.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBase.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
