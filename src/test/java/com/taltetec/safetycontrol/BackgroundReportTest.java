package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.ui.LoginChangeActivity;
import com.taltetec.safetycontrol.ui.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The background reports of the signed-in user: SendOnLineService, which the main screen starts,
 * sends the online heartbeat and the position that the location stand-in delivered, each period,
 * until the log-out stops it. The app's HTTP API keeps the server address of its first load (a
 * static), so the class runs in a sandbox of its own (a configuration no other test class has).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taltetec.safetycontrol.service")
public class BackgroundReportTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String GPS = "appController/app/appSendGps.do";
    private static final String ONLINE = "video/send_appSendOnline.action";

    private final Screens screens = new Screens();

    @After
    public void signOut() {
        ECDevice.unInitial();
        screens.idle();
    }

    private MainActivity logIn() throws InterruptedException {
        return screens.logIn("zhangsan", "123456");
    }

    private static List<Map<String, String>> received(String path) {
        return SERVER.server().requests(path);
    }

    /** Waits until the server has count requests at each of the two reports' paths. */
    private boolean awaitReports(int gps, int online, long timeoutMs) throws InterruptedException {
        return screens.awaitUntil(() -> received(GPS).size() == gps && received(ONLINE).size() == online, timeoutMs);
    }

    private static void nextPeriod() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SendOnLineService.PERIOD));
    }

    @Test
    public void afterTheLogInTheServerGetsTheHeartbeatAndThePositionEachPeriod() throws Exception {
        int gps = received(GPS).size();
        int online = received(ONLINE).size();
        LocationClient.setPosition(30.5728, 104.0668);
        logIn();
        assertTrue(awaitReports(gps + 1, online + 1, 5000));
        Map<String, String> heartbeat = received(ONLINE).get(online);
        assertEquals("1001", heartbeat.get("userId"));
        assertEquals(SERVER.server().baseUrl() + "appController/app/loginUrl.do?userName=zhangsan", heartbeat.get("token"));
        Map<String, String> position = received(GPS).get(gps);
        assertEquals(List.of("1001", "80010001", "zhangsan", "30.5728", "104.0668"), List.of(position.get("userId"),
                position.get("number"), position.get("name"), position.get("lat"), position.get("lon")));
        assertFalse(position.get("uploadTime").isEmpty());

        LocationClient.setPosition(30.66, 104.07);
        screens.idle();
        nextPeriod();
        assertTrue(awaitReports(gps + 2, online + 2, 5000));
        position = received(GPS).get(gps + 1);
        assertEquals(List.of("30.66", "104.07"), List.of(position.get("lat"), position.get("lon")));
    }

    @Test
    public void loggingOutStopsTheReports() throws Exception {
        int gps = received(GPS).size();
        int online = received(ONLINE).size();
        MainActivity main = logIn();
        assertTrue(awaitReports(gps + 1, online + 1, 5000));

        main.findViewById(R.id.rbtn_me).performClick();
        screens.idle();
        main.findViewById(R.id.ll_forthfrag_out).performClick();
        Intent next = screens.awaitNextIntent(5000);
        assertEquals(LoginChangeActivity.class.getName(), next.getComponent().getClassName());
        // the new task clears the main screen, which lets go of the service it bound
        int bound = shadowOf(main.getApplication()).getBoundServiceConnections().size();
        new Instrumentation().callActivityOnDestroy(main);
        assertEquals(bound - 1, shadowOf(main.getApplication()).getBoundServiceConnections().size());

        nextPeriod();
        assertFalse(screens.awaitUntil(() -> received(GPS).size() > gps + 1 || received(ONLINE).size() > online + 1, 1000));
    }
}
