/*
 * Host activity of a call fragment; onAttach picks it up when the activity implements it.
 */
package com.yuntongxun.plugin.voip;

public interface OnCallEventCallback {

    void startFinish(boolean isError, boolean showHistory);
}
