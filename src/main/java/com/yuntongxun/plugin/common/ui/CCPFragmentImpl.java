/*
 * The frame of a CCPFragment: its content layout and the call once the frame is built go to the
 * fragment.
 */
package com.yuntongxun.plugin.common.ui;

import android.view.View;

public class CCPFragmentImpl extends CCPActivityBase {

    private final CCPFragment<?, ?> mFragment;

    public CCPFragmentImpl(CCPFragment<?, ?> fragment) {
        mFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return mFragment.getLayoutId();
    }

    @Override
    public String getClassName() {
        return mFragment.getClass().getSimpleName();
    }

    @Override
    public void onBaseContentViewAttach(View view) {
        mFragment.onBaseContentViewAttach(view);
    }
}
