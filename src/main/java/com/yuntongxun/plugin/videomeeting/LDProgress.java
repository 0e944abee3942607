/*
 * The video meeting's waiting dialog: a message, which setPressText changes.
 */
package com.yuntongxun.plugin.videomeeting;

import android.content.Context;

import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;

public class LDProgress extends ECProgressDialog {

    public LDProgress(Context context, int messageRes) {
        super(context, context.getString(messageRes));
    }

    public void setPressText(String text) {
        setMessage(text);
    }
}
