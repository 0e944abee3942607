/*
 * Shows a warning as a dialog inside its own activity, which showWarningDialog can start from any
 * context, including one that is not an activity. The text travels in the intent's warning_content
 * extra, and init builds the dialog from it. The positive button calls
 * SettingsCompat.manageDrawOverlays and a cancel finishes the activity. A repeated launch reaches
 * onNewIntent, which dismisses the current dialog and builds a new one, so only one dialog is
 * shown.
 */
package com.yuntongxun.plugin.voip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.yuntongxun.plugin.common.common.SettingsCompat;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class VoipWarningDialog extends Activity {

    public static final String TAG = "RongXin.VoipWarningDialog";
    private CCPAlertDialog mAlertDialog;

    /**
     * If the intent or its extras are missing, nothing is shown and the activity stays open
     * without a dialog.
     */
    private void init() {
        if (getIntent() == null) {
            LogUtil.e(TAG, "Intent is null");
            return;
        }

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            LogUtil.e(TAG, "invalid params");
            return;
        }

        CCPAlertBuilder builder = new CCPAlertBuilder(this);
        builder.setTitle(R.string.voip_warning_dialog_tips_title);
        builder.setMessage(extras.getString("warning_content"));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.voip_open_small_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsCompat.manageDrawOverlays(VoipWarningDialog.this);
                finish();
            }
        });

        mAlertDialog = builder.create();
        // Touches outside do not close it, so the dialog ends only through the positive button or
        // a cancel, and both of those finish the activity.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }


    static void showWarningDialog(Context context) {
        Intent intent = new Intent(context, VoipWarningDialog.class);
        intent.putExtra("warning_content", context.getString(R.string.voip_warning_dialog_tips));
        // NEW_TASK lets a context that is not an activity start it; SINGLE_TOP sends a repeated
        // launch to onNewIntent instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes init read the new extras instead of those from the first launch.
        setIntent(intent);

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        init();
    }
}
