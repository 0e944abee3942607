package com.taltetec.safetycontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.taltetec.safetycontrol.base.App;
import com.taltetec.safetycontrol.persenter.main.MainContract;
import com.taltetec.safetycontrol.persenter.main.MainPersenter;
import com.taltetec.safetycontrol.ui.MainActivity;
import com.youth.xframe.utils.XPreferencesUtils;

/**
 * The background service of the signed-in user, started when the main screen opens and stopped at
 * log-out; the main screen binds it and asks its binder for the periodic task: every PERIOD the
 * online heartbeat and the position that BDLocal keeps in App go to the server.
 */
public class SendOnLineService extends Service {

    /** How often the heartbeat and the position are sent. */
    public static final long PERIOD = 60 * 1000;

    private static SendOnLineService sInstance;

    private final SendOlineBinder mBinder = new SendOlineBinder();
    private final Handler mHandler = new Handler();
    private MainContract.Persenter mPersenter;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            mPersenter.sendOnline((String) XPreferencesUtils.get("token", "null"));
            mPersenter.sendGps(String.valueOf(App.latitude), String.valueOf(App.longitude));
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public class SendOlineBinder extends Binder {

        public void periodTask() {
            mHandler.removeCallbacks(mReport);
            mReport.run();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MainActivity view = MainActivity.getInstance();
        mPersenter = new MainPersenter(view, view);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mReport);
        mPersenter.detachView();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** Stops the reports and the running service, if any. */
    public static void stopService() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacks(sInstance.mReport);
            sInstance.stopSelf();
        }
    }
}
