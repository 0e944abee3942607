/*
 * Title-less activity that asks for one runtime permission named in its intent and reports a grant
 * through a static callback. startRequestPermissions stores the callback and launches the activity
 * with the request code and permission name. initView reads those extras back, on creation and
 * again on onNewIntent, then checks or requests the permission. A grant calls the callback and
 * finishes. A refusal shows a warning dialog whose OK or cancel finishes without any callback.
 */
package com.yuntongxun.plugin.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.Window;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class YuntxPermission extends Activity {

    /**
     * Request codes callers can pass to startRequestPermissions; the code is matched in
     * onRequestPermissionsResult and handed back to the callback on a grant.
     */
    public static final int REQUEST_CODE_ASK_RECORD_AUDIO = 10;
    public static final int REQUEST_CODE_ASK_CAMERA = 11;
    public static final int REQUEST_CODE_ASK_LOCATION = 12;
    private static final String TAG = "RongXin.YuntxPermission";

    /**
     * Static so the caller's listener survives into the launched activity; a newer
     * startRequestPermissions call replaces an older one for every instance.
     */
    private static onPermissionGrantedListener mCallback;
    private CCPAlertDialog mAlertDialog;

    /**
     * Request code.
     */
    int requestCode = -1;

    String mPermission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initView read the new extras rather than the first launch's, and
        // dropping the old dialog keeps a stale warning off screen.
        setIntent(intent);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        initView();
    }

    private void initView() {
        if (getIntent() == null) {
            LogUtil.e(TAG, "Intent is null");
            return;
        }
        Bundle data = getIntent().getExtras();
        if (data == null) {
            LogUtil.e(TAG, "invalid params");
            return;
        }
        // Missing extras give 0 for the code and null for the name, since those are the Bundle
        // defaults.
        requestCode = data.getInt("warning_requestCode");
        mPermission = data.getString("permission_name");
        startRequestPermissionsInner(mPermission, requestCode);
    }

    void startRequestPermissionsInner(String permission, int requestCode) {

        // Below Android M, permissions are granted at install, so the grant is reported at once
        // without asking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {


            // Check if we have manifest permission
            if (!selfPermissionGranted(permission)) {
                // Permission has not been granted: ask, also after a refusal (one for good answers at
                // once); a refusal shows the warning.
                ActivityCompat.requestPermissions(this, new String[]{
                        permission
                }, requestCode);
            } else {
                dispatchPermissionGranted();
            }
        } else {

            dispatchPermissionGranted();
        }

    }


    /**
     * 检查对应的权限是否允许
     */
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            int targetSdkVersion = -1;

            try {
                final PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Apps targeting below M are checked through PermissionChecker, which also reflects
            // app-op state; apps targeting M or later use the plain runtime check.
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = (ActivityCompat.checkSelfPermission(this, permission)
                        == PackageManager.PERMISSION_GRANTED);
            } else {
                result = (PermissionChecker.checkSelfPermission(this, permission)
                        == PermissionChecker.PERMISSION_GRANTED);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only a result carrying the stored request code is handled here; any other code goes to
        // the superclass.
        if (this.requestCode == requestCode) {
            // Check if the only requested permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                dispatchPermissionGranted();

            } else {
                showWarningDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Synchronized on the class so that concurrent callers cannot interleave setting the callback
     * and starting the activity. cb must be non-null because its permission name is read at once.
     * SINGLE_TOP routes a repeat request to onNewIntent when this activity is already on top.
     */
    public static synchronized void startRequestPermissions(Context ctx, int requestCode, onPermissionGrantedListener cb) {
        mCallback = cb;
        Intent intent = new Intent(ctx, YuntxPermission.class);
        intent.putExtra("warning_requestCode", requestCode);
        intent.putExtra("permission_name", cb.onPermissionName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);
    }

    void showWarningDialog() {
        CCPAlertBuilder builder = new CCPAlertBuilder(this);
        builder.setTitle(R.string.ld_permission_request);
        // The callback supplies the warning text, with a built-in message when no callback is set.
        builder.setMessage(mCallback != null ? mCallback.onWaringTips() : "权限异常");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        mAlertDialog = builder.create();
        // Outside touches don't dismiss it, but back still cancels, and both cancel and OK finish
        // the activity.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    /**
     * The callback receives the stored request code; the activity finishes whether or not a
     * callback is set.
     */
    void dispatchPermissionGranted() {
        if (mCallback != null) {
            mCallback.onPermissionGrantedListener(requestCode);
        }
        finish();
    }

    /**
     * onPermissionName supplies the permission put in the intent, onWaringTips the refusal
     * message, and onPermissionGrantedListener runs only on a grant.
     */
    public interface onPermissionGrantedListener {
        void onPermissionGrantedListener(int requestCode);

        String onPermissionName();
        String onWaringTips();
    }

}
