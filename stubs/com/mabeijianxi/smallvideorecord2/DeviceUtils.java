// Stand-in for the small-video-record library's DeviceUtils (no registry serves it): whether the
// device is a ZTE one, by its maker's name.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase(Locale.US).contains("ZTE");
    }
}
