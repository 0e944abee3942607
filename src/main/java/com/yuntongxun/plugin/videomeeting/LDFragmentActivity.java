/*
 * Base activity that builds its screen either with a programmatic title bar above the subclass
 * layout or with the plain layout alone. Subclass hooks then run in a fixed order: initActionBar,
 * receiver registration, initView. A broadcast receiver registered in onCreate for the actions
 * from getReceiverAction forwards each intent that has an action to handleReceiver, and onDestroy
 * unregisters it. One loading dialog at a time is held in mProgress.
 */
package com.yuntongxun.plugin.videomeeting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LDFragmentActivity extends FragmentActivity {

    protected LDActionBar mTitleBar;

    private InternalReceiver internalReceiver;

    protected int mTitleBarHeight;
    private LDProgress mProgress;

    protected abstract int getLayoutId();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bar is added to the content root and the subclass layout is stacked in the same root
        // with a top margin of the bar height, so the content starts below the bar instead of
        // under it.
        if(enableActionBar()) {
            mTitleBarHeight = (int) (getResources().getDimension(R.dimen.ld_actionbar_height));
            ViewGroup activityRoot = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

            mTitleBar = new LDActionBar(this);
            activityRoot.addView(mTitleBar);
            mTitleBar.removeAllActions();

            View activityContent = getLayoutInflater().inflate(getLayoutId(), null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.setMargins(0, mTitleBarHeight, 0, 0);
            activityRoot.addView(activityContent, layoutParams);
        }else {
            setContentView(getLayoutId());
        }
        // mTitleBar is still null here when enableActionBar returns false, so overrides of
        // initActionBar must handle a null bar.
        initActionBar(mTitleBar);
        registerReceiver();
        initView();
    }
    public void initView() {

    }

    public void showLoadingDialog() {
        showLoadingDialog( getString(R.string.loading_press), true );
    }
    public void showLoadingDialog(boolean cancel) {
        showLoadingDialog( getString(R.string.loading_press), cancel );
    }
    public void showLoadingDialog(String message, boolean cancel) {
        // Dismissing first keeps at most one dialog referenced; otherwise the earlier dialog would
        // be lost with no way to dismiss it.
        dismissLoadingDialog();
        mProgress = new LDProgress(getActivity(), R.string.loading_press);
        mProgress.setPressText(message);
        mProgress.setCanceledOnTouchOutside(cancel);
        mProgress.show();
    }
    public void dismissLoadingDialog() {
        // mProgress is cleared only when the dialog was showing; a dialog already closed, e.g. by
        // touch outside, stays referenced until the next show.
        if(mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    public Activity getActivity() {
        return this;
    }

    protected LDActionBar getActionbar() {
        return mTitleBar;
    }


    protected void initActionBar(LDActionBar tBar) {

    }
    public boolean enableActionBar() {
        return true;
    }


    protected void handleReceiver(Context context, Intent intent) {

    }

    protected String[] getReceiverAction() { return null; }

    private class InternalReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before reaching subclass code.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver was never registered; that exception is ignored.
        try {
            unregisterReceiver(internalReceiver);
        }catch (Exception e) { }
    }

    private void registerReceiver() {
        String[] actions = getReceiverAction();
        IntentFilter intentfilter = new IntentFilter();
        // With a null or empty action list the filter has no actions, so the receiver is still
        // registered but matches no broadcasts.
        if(actions != null) {
            for(String action:actions) {
                intentfilter.addAction(action);
            }
        }
        if (internalReceiver == null){
            internalReceiver = new InternalReceiver();
        }
        registerReceiver(internalReceiver, intentfilter);
    }
}
