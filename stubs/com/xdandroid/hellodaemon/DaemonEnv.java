// Stand-in for the HelloDaemon library's DaemonEnv (keeps a work service running; no registry
// serves it): initialize keeps the application context, startServiceMayBind starts the service
// (and does nothing before initialize).
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class DaemonEnv {

    private static Context sApp;

    public static void initialize(Context app, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (sApp == null) {
            return;
        }
        sApp.startService(new Intent(sApp, serviceClass));
    }
}
