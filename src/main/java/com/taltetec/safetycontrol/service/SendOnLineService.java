package com.taltetec.safetycontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The background service of the signed-in user, started when the main screen opens and stopped at
 * log-out; the main screen binds it and asks its binder for the periodic task.
 */
public class SendOnLineService extends Service {

    private static SendOnLineService sInstance;

    private final SendOlineBinder mBinder = new SendOlineBinder();

    public class SendOlineBinder extends Binder {

        public void periodTask() {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** Stops the running service, if any. */
    public static void stopService() {
        if (sInstance != null) {
            sInstance.stopSelf();
        }
    }
}
