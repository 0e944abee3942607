// Stand-in for the Baidu location SDK's LocationClient (no registry serves the SDK; this machine has
// no positioning): a started client hands its listeners, on the main thread, the device's position,
// which a run or a test gives with setPosition; a client started after that gets the last one.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final List<LocationClient> sStarted = new ArrayList<>();
    private static BDLocation sPosition;

    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        synchronized (sStarted) {
            sStarted.add(this);
            if (sPosition != null) {
                deliver(sPosition);
            }
        }
    }

    /** The device is now at the position: every started client hands it on. */
    public static void setPosition(double latitude, double longitude) {
        synchronized (sStarted) {
            sPosition = new BDLocation(latitude, longitude);
            for (LocationClient client : sStarted) {
                client.deliver(sPosition);
            }
        }
    }

    private void deliver(BDLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
