/*
 * The small floating window of a voice call that the call screen was left for: it shows the call
 * time, and a tap opens the call screen again with the intent it was added with. The voice
 * meeting's small window is the same (MeetingMiniManager).
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class VoipVoiceMiniManager {

    private static final String TAG = "VoipVoiceMiniManager";

    /**
     * Both fields are set only between addVoiceMiniWindow and dismiss, and are null otherwise, so
     * setText before an add or after a dismiss changes nothing.
     */
    private View mWindow;
    private TextView mTimer;

    public void addVoiceMiniWindow(final Intent intent) {
        // Removes any window an earlier call added, so a second add never leaves an old window on
        // screen with no field pointing at it.
        dismiss();
        final Context context = SDKCoreHelper.getContext();
        // Inflated without a parent because the window manager becomes its parent in addView.
        mWindow = LayoutInflater.from(context).inflate(R.layout.voip_widget_voice_talking, null);
        mTimer = (TextView) mWindow.findViewById(R.id.mini_window_timer);
        mWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only opens the screen again with the intent given to the add; the
                // window itself stays until dismiss is called.
                context.startActivity(intent);
            }
        });
        // The window wraps its content and is a phone-type window drawn over other apps. Being not
        // focusable and not touch-modal, it leaves key input to the windows below and lets touches
        // outside it pass to them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.RGBA_8888);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // If adding fails, the failure is only logged and mWindow stays set, so a later dismiss
        // still tries removeView and logs that failure too.
        try {
            windowManager().addView(mWindow, params);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "add mini window failed: " + e.getMessage());
        }
    }

    public void setText(String text) {
        if (mTimer != null) {
            mTimer.setText(text);
        }
    }

    public void dismiss() {
        if (mWindow != null) {
            try {
                windowManager().removeView(mWindow);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "remove mini window failed: " + e.getMessage());
            }
            // Cleared even when removeView threw, so a second dismiss does nothing.
            mWindow = null;
            mTimer = null;
        }
    }

    private static WindowManager windowManager() {
        return (WindowManager) SDKCoreHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
