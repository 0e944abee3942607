/*
 * Helps the VoIP plugin deal with Android permissions: one method opens a vendor settings screen
 * on Meizu devices, one asks the app-ops service through reflection whether op code 24 is allowed
 * for this package, and one checks a runtime permission and requests it when it is missing,
 * optionally after a tip dialog. The methods are static and share no state, so they can be called
 * in any order.
 */
package com.yuntongxun.plugin.voip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

import java.lang.reflect.Method;

public class PermissionUtil {
    public static final String TAG = "RongXin.PermissionUtil";

	/**
	 * Does nothing unless the manufacturer is Meizu. It then tries three settings screens in turn,
	 * moving to the next only when starting the previous one throws. If all three fail, it just
	 * logs and returns.
	 */
	public static void startAppsCheckReadPermission(Context ctx) {
		if (Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.android.settings",
						"com.android.settings.applications.AppsCheckReadPermission");
				ctx.startActivity(intent);
			} catch (Exception e) {
                LogUtil.e(TAG, "unable start activity AppsCheckReadPermission");
				try {
					Intent intent = new Intent(
							"android.settings.APP_OPS_SETTINGS");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					ctx.startActivity(intent);
				} catch (Exception e1) {
                    LogUtil.e(TAG, "unable start activity APP_OPS_SETTINGS");
					try {
						Intent intent = new Intent();
						intent.setClassName("com.android.settings",
								"com.android.settings.Settings$AppControlSettingsActivity");
						ctx.startActivity(intent);
					} catch (Exception e2) {
                        LogUtil.e(TAG, "unable start activity AppControlSettingsActivity");
					}
				}
			}
		}
	}

	/**
	 * Returns false below API 19, when the service or method is missing, or when reflection
	 * throws. Otherwise it returns true only if checkOp answers 0 for op 24, the calling uid and
	 * this package.
	 */
	public static boolean getAppOps(Context context) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Object object = context.getSystemService("appops");
				if (object == null) {
					return false;
				}
				Class localClass = object.getClass();
				Class[] arrayOfClass = new Class[3];
				arrayOfClass[0] = Integer.TYPE;
				arrayOfClass[1] = Integer.TYPE;
				arrayOfClass[2] = String.class;
				// checkOp is looked up by reflection with the (int, int, String) signature, so a
				// device whose app-ops class lacks it ends up in the catch block and yields false.
				Method method = localClass.getMethod("checkOp", arrayOfClass);
				if (method == null) {
					return false;
				}
				Object[] arrayOfObject = new Object[3];
				arrayOfObject[0] = Integer.valueOf(24);
				arrayOfObject[1] = Binder.getCallingUid();
				arrayOfObject[2] = context.getPackageName();
				int m = (Integer) method.invoke(object, arrayOfObject);
				result = (m == 0);
			} catch (Exception ex) {
                LogUtil.e(TAG, ex.getMessage());
			}
		}
		return result;
	}

    /**
     * Returns true when the permission is already granted, on systems older than API 23 that are
     * not the MNC preview, or when the permission check itself throws. Otherwise it starts a
     * request and returns false, and the user's answer comes back to the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static boolean checkPermission(final Activity activity, final String permission, final int requestCode, String tips, String title) {
        boolean result = true;
        //M系统在6.0不识别此api,兼容到6.0系统做到兼容识别
        if (Build.VERSION.SDK_INT >= 23
                || "MNC".equals(Build.VERSION.CODENAME)) {
            int permissionCode;
            try {
                permissionCode = PermissionChecker.checkSelfPermission(activity, permission);
            } catch (Exception e) {
                LogUtil.e(TAG, "check permission exception: " + e.getMessage() + ".");
                return result;
            }
            //授权拒绝
            if (PermissionChecker.PERMISSION_GRANTED != permissionCode) {
                //申请相关权限
                if (!BackwardSupportUtil.isNullOrNil(tips)) {
                    BackwardSupportUtil.buildDialog(activity, tips, title, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }

                // False here means a request was started, not that the user refused; the outcome
                // arrives later through the result callback.
                result = false;
            }
        }
        return result;
    }
}
