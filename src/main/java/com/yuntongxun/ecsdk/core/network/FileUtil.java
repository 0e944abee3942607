package com.yuntongxun.ecsdk.core.network;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.audio.ringtone.RingtonePlayer;
import com.yuntongxun.ecsdk.core.ipc.CallEventListener;

import java.io.File;

/**
 * What the SDK shares while it is initialised: the app's Context and package name, a main-thread
 * handler for call timeouts, the app's PendingIntent for incoming calls, the ring-tone player and
 * the listener of call events. ECDevice.initial fills it and unInitial empties it.
 */
public class FileUtil {

    private static Context context;
    private static String packageName;
    private static Handler callHandler;
    private static PendingIntent callPendingIntent;
    private static RingtonePlayer ringtonePlayer;
    private static CallEventListener eventListener;

    public static synchronized void init(Context ctx) {
        context = ctx;
        packageName = ctx.getPackageName();
        callHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized void release() {
        if (callHandler != null) {
            callHandler.removeCallbacksAndMessages(null);
        }
        context = null;
        callHandler = null;
        callPendingIntent = null;
        ringtonePlayer = null;
        eventListener = null;
    }

    public static Context getContext() {
        return context;
    }

    /** Kept after release, as classes built from it may already be loaded. */
    public static String getPackageName() {
        return packageName;
    }

    public static Handler getCallHandler() {
        return callHandler;
    }

    public static PendingIntent getCallPendingIntent() {
        return callPendingIntent;
    }

    public static void setCallPendingIntent(PendingIntent intent) {
        callPendingIntent = intent;
    }

    public static RingtonePlayer getRingtonePlayer() {
        return ringtonePlayer;
    }

    public static void setRingtonePlayer(RingtonePlayer player) {
        ringtonePlayer = player;
    }

    public static CallEventListener getEventListener() {
        return eventListener;
    }

    public static void setEventListener(CallEventListener listener) {
        eventListener = listener;
    }

    /** Drops the timeouts still pending for the call that ended. */
    public static void onCallEnd() {
        if (callHandler != null) {
            callHandler.removeCallbacksAndMessages(null);
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
