/*
 * Checks start-up from the launcher intent. It resolves to GuideActivity, which asks for
 * LoginChangeActivity after at least two seconds, or at once when the ISCHECK preference is true.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltetec.safetycontrol.ui.GuideActivity;
import com.taltetec.safetycontrol.ui.LoginChangeActivity;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashThenLogInAfterTwoSeconds() throws Exception {
        Screens screens = new Screens();
        Intent launch = screens.launcherIntent();
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        long start = System.currentTimeMillis();
        screens.start(launch);
        assertEquals(GuideActivity.class, screens.current().getClass());
        // Nothing is asked for right after setup, because the delay has not yet passed.
        assertNull(screens.nextIntent());
        // Polls every 50 ms of real time, idling the main looper each time, for up to 5 s.
        Intent next = screens.awaitNextIntent(5000);
        assertNotNull(next);
        assertEquals(LoginChangeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }

    @Test
    public void checkedSplashOpensLogInAtOnce() {
        Screens screens = new Screens();
        XPreferencesUtils.put("ISCHECK", true);
        screens.start(screens.launcherIntent());
        // With ISCHECK set, the intent is already there after a single looper idle.
        Intent next = screens.nextIntent();
        assertNotNull(next);
        assertEquals(LoginChangeActivity.class.getName(), next.getComponent().getClassName());
    }
}
