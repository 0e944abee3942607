package com.taltetec.safetycontrol;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (not part of the test run): opens the launcher activity from the
 * manifest's MAIN/LAUNCHER intent and prints each screen that opens after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens screens = new Screens();
        Activity screen = screens.start(screens.launcherIntent());
        while (screen != null) {
            System.out.println("SCREEN " + Screens.describe(screen));
            screen = screens.follow(Long.getLong("quiet", 4000));
        }
    }
}
