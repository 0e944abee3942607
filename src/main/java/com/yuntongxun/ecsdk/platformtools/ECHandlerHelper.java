package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the main thread (the static methods) or to a worker thread of its own, which
 * each instance starts on its first postRunnOnThead.
 */
public class ECHandlerHelper {

    private static Handler uiHandler;

    private HandlerThread thread;
    private Handler worker;

    private static synchronized Handler ui() {
        if (uiHandler == null || uiHandler.getLooper() != Looper.getMainLooper()) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void postRunnOnUI(Runnable r) {
        ui().post(r);
    }

    public static void postDelayedRunnOnUI(Runnable r, long delayMillis) {
        ui().postDelayed(r, delayMillis);
    }

    public static void removeCallbacksRunnOnUI(Runnable r) {
        ui().removeCallbacks(r);
    }

    public synchronized void postRunnOnThead(Runnable r) {
        if (worker == null) {
            thread = new HandlerThread("ECHandlerHelper");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        worker.post(r);
    }

    /** The worker thread's looper, or null before the first postRunnOnThead. */
    public synchronized Looper getLooper() {
        return thread == null ? null : thread.getLooper();
    }
}
