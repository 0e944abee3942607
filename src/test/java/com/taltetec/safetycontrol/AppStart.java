package com.taltetec.safetycontrol;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.taltetec.safetycontrol.ui.LoginChangeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import supervision.SupervisionServer;

/**
 * The app's start under Robolectric (not part of the test run): starts the supervision server
 * stand-in (port -Dport, else a free one) and points the app at it, opens the launcher activity from
 * the manifest's MAIN/LAUNCHER intent and prints each screen that opens after it. With
 * -Dlogin=user/password it logs in on the log-in screen; -Dlocation=latitude,longitude is the position
 * the location stand-in delivers. At the end it prints the background reports the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static SupervisionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SupervisionServer(SupervisionServer.defaultDataFile()).start(Integer.getInteger("port", 0));
        System.setProperty("supervision.url", server.baseUrl());
        System.out.println("SERVER " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Screens screens = new Screens();
        String location = System.getProperty("location");
        if (location != null) {
            String[] position = location.split(",", 2);
            LocationClient.setPosition(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> "tone"); // the app's tones (its assets), as on a device
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("tone"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity screen = screens.start(screens.launcherIntent());
        String login = System.getProperty("login");
        while (screen != null) {
            System.out.println("SCREEN " + Screens.describe(screen));
            if (login != null && screen instanceof LoginChangeActivity) {
                String[] pair = login.split("/", 2);
                ((EditText) screen.findViewById(R.id.et_login_userno)).setText(pair[0]);
                ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(pair.length > 1 ? pair[1] : "");
                screen.findViewById(R.id.btn_login).performClick();
                login = null;
            }
            Intent next = screens.awaitNextIntent(Long.getLong("quiet", 4000));
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            }
            if (next != null && !inBuild(next)) {
                System.out.println(next.getComponent() == null ? "ASKS " + next.getAction() + " " + next.getExtras()
                        : "OPENS " + next.getComponent().getClassName() + " " + next.getExtras() + " (not in the build yet)");
                next = null;
            }
            screen = next == null ? null : screens.start(next);
        }
        for (String path : new String[]{"video/send_appSendOnline.action", "appController/app/appSendGps.do"}) {
            for (Object request : server.requests(path)) {
                System.out.println("SENT " + path + " " + request);
            }
        }
    }

    private static boolean inBuild(Intent intent) {
        if (intent.getComponent() == null) {
            return false;
        }
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
