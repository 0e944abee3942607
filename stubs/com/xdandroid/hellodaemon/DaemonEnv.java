// Stand-in for the HelloDaemon library's DaemonEnv (keeps a work service running; no registry
// serves it): initialize keeps the application context, startServiceMayBind starts the service and
// binds it from the application (once per service and application), which keeps it up while the
// app runs; nothing before initialize.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class DaemonEnv {

    private static Context sApp;
    private static final Set<Class<? extends Service>> sBound = new HashSet<>();

    public static void initialize(Context app, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        sBound.clear();
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (sApp == null) {
            return;
        }
        Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        if (sBound.add(serviceClass)) {
            sApp.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }
}
