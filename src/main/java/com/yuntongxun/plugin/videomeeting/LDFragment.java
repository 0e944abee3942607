/*
 * Base of the video meeting's pages: the page shows the layout that getLayoutId names,
 * findViewById looks up its views, and a page marked to finish closes its screen on finish().
 * The pages show their waiting dialog through their screen.
 */
package com.yuntongxun.plugin.videomeeting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LDFragment extends Fragment {

    private View mContentView;
    private boolean mFinish;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        return mContentView;
    }

    protected void initViews() {
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    protected abstract void showLoadingDialog(String message, boolean cancel);

    protected abstract void dismissLoadingDialog();

    protected void markFinish(boolean finish) {
        mFinish = finish;
    }

    protected void finish() {
        if (mFinish && getActivity() != null) {
            getActivity().finish();
        }
    }
}
