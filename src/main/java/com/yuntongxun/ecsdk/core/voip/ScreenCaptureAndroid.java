/*
 * Passes captured screen frames to native code after converting their bytes with ByteConverter.
 * Each frame is tagged with the nativeHandle object and the current timeStamp field.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.ByteConverter;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class ScreenCaptureAndroid {

    private static final String TAG = ECLogger.tagFor(ScreenCaptureAndroid.class);
    private Object nativeHandle;

    private Handler handler;
    long timeStamp = 0;

    public ScreenCaptureAndroid() {
        // The handler is built on the main looper, so the messages it handles run on the UI
        // thread.
        handler = new ScreenCaptureHandler(this, Looper.getMainLooper());
    }

    native void ProvideScreeData(Object obj, byte[] videoData, int width, int height, int rotation,
            long time);

    // Converts the frame and hands it to the native layer.
    public final void transferFrame(byte[] lpData, int width, int height, int rotation) {
        byte[] transfData = ByteConverter.convert(lpData);
        ECLogger.debug(TAG, "transfData---" + transfData.length);
        // Width, height and rotation pass through unchanged; only the pixel bytes are converted.
        ProvideScreeData(nativeHandle, transfData, width, height, rotation, timeStamp);
    }
}
