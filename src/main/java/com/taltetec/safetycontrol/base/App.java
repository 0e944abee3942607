package com.taltetec.safetycontrol.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.location.LocationClient;
import com.taltetec.safetycontrol.api.Constants;
import com.taltetec.safetycontrol.service.BDLocal;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.video.VoipImpl;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.youth.xframe.XFrame;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.voip.Voip;

public class App extends Application {

    public static double latitude;
    public static double longitude;
    private static String mCallSid;

    @Override
    public void onCreate() {
        super.onCreate();
        XFrame.init(this);
        DaemonEnv.initialize(this, SendOnLineService.class, null);
        LocationClient locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocal());
        locationClient.start();
        // A run on this machine names the supervision server it uses; Constants keeps its address.
        String serverUrl = System.getProperty("supervision.url");
        if (serverUrl != null) {
            Constants.TestUrl = serverUrl;
        }
        SDKCoreHelper.setContext(this);
        Voip.initVoIPPlugin(new Voip.VoIPPluginParams.Builder().setVoipCallback(VoipImpl.getInstance()).build());
        // The SDK announces an incoming call by a broadcast to holders of its permission; the voip
        // plug-in shows it.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Voip.getCallService().startCall(intent);
            }
        }, new IntentFilter(getPackageName() + ".action.INCOMING_CALL"));
    }

    public static String getmCallSid() {
        return mCallSid;
    }

    public static void setmCallSid(String callSid) {
        mCallSid = callSid;
    }
}
