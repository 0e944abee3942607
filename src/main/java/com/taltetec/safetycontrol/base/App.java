package com.taltetec.safetycontrol.base;

import android.app.Application;

import com.youth.xframe.XFrame;

public class App extends Application {

    public static double latitude;
    public static double longitude;
    private static String mCallSid;

    @Override
    public void onCreate() {
        super.onCreate();
        XFrame.init(this);
    }

    public static String getmCallSid() {
        return mCallSid;
    }

    public static void setmCallSid(String callSid) {
        mCallSid = callSid;
    }
}
