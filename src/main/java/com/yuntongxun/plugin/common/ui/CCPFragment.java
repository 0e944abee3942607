/*
 * Base fragment that hands layout building, the title bar, the soft keyboard and
 * pause/resume/destroy work to a CCPActivityBase helper, and binds an optional presenter. Android
 * calls onAttach before onCreate, so a host that implements OnGetViewListener is stored first.
 * onCreate can then ask it for the title layout, initialize the helper with that layout, hide the
 * overlay and attach the presenter. onCreateView returns the layout the helper built and lets the
 * listener customize the top bar. Back-key handling ends the page either by popping the back stack
 * or by finishing the host activity, as isFinish selects.
 */
package com.yuntongxun.plugin.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.view.SwipeBackLayout;
import com.yuntongxun.plugin.common.presentercore.IBase;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public abstract class CCPFragment<V, T extends BasePresenter<V>> extends Fragment implements IBase<V, T> {
    private static final String TAG = "RongXin.CCPFragment";
    public SwipeBackLayout mSwipeBackLayout;
    private CCPFragment<V, T>.InternalReceiver internalReceiver;
    private boolean isFinish = false;
    /**
     * Each fragment gets its own helper; the title, content view and keyboard calls below all go
     * through it, and its onResume, onPause and onDestroy run inside the fragment's.
     */
    private CCPActivityBase mBaseActivity = new CCPFragmentImpl(this);

    protected OnGetViewListener mOnGetCustomTopBarListener;
    protected T mPresenter;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * fragment; dispatchMessage adds nothing to the default dispatch.
     */
    final Handler mSupperHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // onAttach has already run, so getActivity is set and any listener found there can choose
        // the title layout.
        mBaseActivity.init(getActivity(), getTitleLayoutId());
        onFragmentInit();
        // A null presenter means nothing is attached here or detached in onDestroy; the cast
        // relies on the subclass also implementing V.
        mPresenter = getPresenter();
        if (null != mPresenter) {
            mPresenter.attach((V) this);
        }
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        // The view comes from the helper's init in onCreate, not from the inflater, and it must be
        // a ViewGroup or this cast fails.
        ViewGroup rootView = (ViewGroup) mBaseActivity.mBaseLayoutView;
        if(null != mOnGetCustomTopBarListener) {
            mOnGetCustomTopBarListener.initCustomTopBar(this);
        }
        return rootView;

    }

    @Override
    public void onDetach() {
        LogUtil.d(TAG, "onDetach");
        super.onDetach();
        try {
            // Exceptions are swallowed; unregistering a receiver that was never registered throws
            // IllegalArgumentException, which happens when registerReceiver was never called.
            getActivity().unregisterReceiver(internalReceiver);
        } catch (Exception e) {
        }

        if (null != mOnGetCustomTopBarListener) {
            mOnGetCustomTopBarListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseActivity.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // The helper gets the key first. If it does not consume it, only a back-key ACTION_DOWN
        // finishes the page and returns true. A back ACTION_UP or any other unconsumed key returns
        // false.
        boolean tempResult = mBaseActivity.onKeyDown(keyCode, event);
        if (!tempResult) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * A null array registers nothing. A single receiver object is reused, so each call registers
     * it again with the new filter, and onDetach removes it.
     */
    protected final void registerReceiver(String[] actionArray) {
        if (actionArray != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actionArray) {
                filter.addAction(action);
            }
            if (internalReceiver == null) {
                internalReceiver = new InternalReceiver();
            }
            getActivity().registerReceiver(internalReceiver, filter);
        }
    }

    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action never reach handleReceiver.
            if (intent != null && intent.getAction() != null) {
                handleReceiver(context, intent);
            }
        }
    }

    /**
     * 获取支持消息执行机制的Handler
     */
    public Handler getSupperHandler() {
        return mSupperHandler;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * With isFinish true the whole host activity ends; otherwise only the top back-stack entry is
     * popped. When detached, nothing happens.
     */
    public void finish() {

        if (getActivity() != null) {
            if (isFinish) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        // Logs how many milliseconds the super call and the helper's onResume took.
        long startResActivityTime = System.currentTimeMillis();
        super.onResume();
        mBaseActivity.onResume();
        LogUtil.d(TAG, "KEVIN MMActivity onPause:" + (System.currentTimeMillis() - startResActivityTime));
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        long startResActivityTime = System.currentTimeMillis();
        super.onPause();
        mBaseActivity.onPause();
        LogUtil.d(TAG, "KEVIN MMActivity onPause:" + (System.currentTimeMillis() - startResActivityTime));
    }

    public final View findViewById(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so call
        // this only while the view exists.
        return this.getView().findViewById(id);
    }

    protected void handleReceiver(Context context, Intent intent) {
    }

    /**
     * 获取头部 View 布局Layout，监听者提供有效布局时优先使用，否则使用默认布局
     */
    public int getTitleLayoutId() {
        // The listener's layout is used only when it is positive; for example, 0 or -1 falls back
        // to the default title view. The listener is queried twice when it wins.
        return (null != mOnGetCustomTopBarListener && mOnGetCustomTopBarListener.getTitleLayoutId(this) > 0) ? mOnGetCustomTopBarListener.getTitleLayoutId(this)
                : R.layout.ytx_ec_title_view_base;
    }

    /**
     * 隐藏可见的遮罩层
     */
    public void onFragmentInit() {
        // Runs from onCreate right after the helper's init, so an overlay the helper shows starts
        // hidden.
        if (mBaseActivity != null && mBaseActivity.mTransLayerView != null) {
            if (mBaseActivity.mTransLayerView.getVisibility() == View.VISIBLE) {
                mBaseActivity.mTransLayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onBaseContentViewAttach(View view) {
    }

    public View getTopBarView() {
        return mBaseActivity.getTopBarView();
    }

    public View getContentView() {
        return mBaseActivity.getContentView();
    }

    public void setActionBarTitle(int resid) {
        mBaseActivity.setActionBarTitle(getString(resid));
    }

    public void setActionBarTitle(CharSequence text) {
        mBaseActivity.setActionBarTitle(text);
    }

    public final CharSequence getActionBarTitle() {
        return mBaseActivity.getActionBarTitle();
    }

    public void toggleSoftInput() {
        mBaseActivity.toggleSoftInput();
    }

    public void displaySoftKeyboard() {
        mBaseActivity.displaySoftKeyboard();
    }

    public void hideSoftKeyboard() {
        mBaseActivity.hideSoftKeyboard();
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.d(TAG, "onAttach");
        super.onAttach(context);
        // Only a host that implements the interface becomes the listener; otherwise it stays null
        // and the defaults apply.
        if(context instanceof OnGetViewListener) {
            mOnGetCustomTopBarListener = (OnGetViewListener) context;
        }
    }
}
