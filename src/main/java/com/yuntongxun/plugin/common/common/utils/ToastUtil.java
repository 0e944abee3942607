/*
 * Shows a short toast on the application context that SDKCoreHelper keeps.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.widget.Toast;

import com.yuntongxun.plugin.common.SDKCoreHelper;

public class ToastUtil {

    public static void showMessage(int resId) {
        showMessage(SDKCoreHelper.getContext().getString(resId));
    }

    public static void showMessage(String text) {
        Toast.makeText(SDKCoreHelper.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
