/*
 * Base of the plug-ins' screens: while the screen exists it receives the broadcasts whose actions
 * getReceiverAction names and hands each to handleReceiver; hideSoftKeyboard closes the keyboard.
 */
package com.yuntongxun.plugin.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class RongXinFragmentActivity extends FragmentActivity {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                handleReceiver(context, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        String[] actions = getReceiverAction();
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /** The broadcast actions the screen wants; none by default. */
    protected String[] getReceiverAction() {
        return null;
    }

    protected void handleReceiver(Context context, Intent intent) {
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether the screen may be closed by swiping it away. */
    protected boolean isEnableSwipe() {
        return true;
    }
}
