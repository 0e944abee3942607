// Stand-in for xframe's XToast: a plain Toast on the application context.
package com.youth.xframe.widget;

import android.widget.Toast;

import com.youth.xframe.XFrame;

public class XToast {

    public static void info(String message) {
        Toast.makeText(XFrame.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        Toast.makeText(XFrame.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
