/*
 * Builds a centred spinner-and-text dialog for a Context and remembers it per Context so that
 * dismissLoading can close it later. The WeakHashMap holds each Context key weakly, and the dialog
 * is held through a WeakReference, so the map keeps neither the screen nor its dialog alive. A new
 * LoadingDialog call for the same Context replaces the remembered dialog. dismissLoading does
 * nothing when no dialog was made, when it was collected, or when it is not showing.
 */
package com.taltetec.safetycontrol.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class DialogUtils {

    private static final Map<Context, WeakReference<Dialog>> LOADING = new WeakHashMap<>();

    /**
     * A loading dialog (spinner and text) for the screen; the caller shows and dismisses it.
     */
    public static Dialog LoadingDialog(Context context) {
        // Converts 16 dp to pixels: a density of 2.0 gives 32 px, and the cast truncates, so a
        // density of 1.5 gives 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setText("加载中...");
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Overwrites any earlier entry for this Context, so dismissLoading only reaches the most
        // recent dialog.
        LOADING.put(context, new WeakReference<>(dialog));
        return dialog;
    }

    /**
     * Dismisses the last loading dialog made for the screen, when it is showing.
     */
    public static void dismissLoading(Context context) {
        WeakReference<Dialog> ref = LOADING.get(context);
        // ref.get() returns null once the dialog has been garbage-collected.
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
