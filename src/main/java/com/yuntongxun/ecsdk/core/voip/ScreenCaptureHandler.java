package com.yuntongxun.ecsdk.core.voip;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler a ScreenCaptureAndroid posts its work on.
 */
final class ScreenCaptureHandler extends Handler {

    final ScreenCaptureAndroid owner;

    ScreenCaptureHandler(ScreenCaptureAndroid owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
