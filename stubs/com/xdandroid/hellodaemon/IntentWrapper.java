// Stand-in for the HelloDaemon library's IntentWrapper (no registry serves it): the library asks the
// user to put the app on the battery and start-up white lists of the phone makers' settings
// screens; this machine has none of those screens, so there is nothing to ask.
package com.xdandroid.hellodaemon;

import android.app.Activity;

public class IntentWrapper {

    public static void whiteListMatters(Activity activity, String reason) {
    }
}
