/*
 * A waiting dialog with a message, shown while a request of a plug-in's screen runs.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ECProgressDialog extends ProgressDialog {

    public ECProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
