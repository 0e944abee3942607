package com.taltetec.safetycontrol.base;

import android.app.Application;

import com.taltetec.safetycontrol.api.Constants;
import com.youth.xframe.XFrame;

public class App extends Application {

    public static double latitude;
    public static double longitude;
    private static String mCallSid;

    @Override
    public void onCreate() {
        super.onCreate();
        XFrame.init(this);
        // A run on this machine names the supervision server it uses; Constants keeps its address.
        String serverUrl = System.getProperty("supervision.url");
        if (serverUrl != null) {
            Constants.TestUrl = serverUrl;
        }
    }

    public static String getmCallSid() {
        return mCallSid;
    }

    public static void setmCallSid(String callSid) {
        mCallSid = callSid;
    }
}
