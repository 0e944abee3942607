/*
 * Runs while a call screen is up (started in VoipVideoActivity.onCreate, stopped in onDestroy), so
 * that the process keeps a running component during a call that the screen no longer shows.
 */
package com.yuntongxun.plugin.voip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class VoipCallService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
