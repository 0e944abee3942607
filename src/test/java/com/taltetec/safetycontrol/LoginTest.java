/*
 * Logs in through LoginChangeActivity against a server this class starts on a free port and
 * announces through the supervision.url system property for the class's lifetime. Each test starts
 * a fresh Screens, types the user number and the password, clicks log-in, and then checks the
 * toast, the next intent, the stored preferences or the server's request count. The outcomes
 * covered are a right pair, a wrong password, an empty field that sends no request, and a server
 * address where nothing listens.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.taltetec.safetycontrol.api.Constants;
import com.taltetec.safetycontrol.entity.LoginEntity;
import com.taltetec.safetycontrol.ui.LoginChangeActivity;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import supervision.SupervisionServer;

/** Log-in through the screen and LoginPersenter against the supervision server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String LOGIN = "appController/app/login.do";
    /**
     * Static, so one server serves every test and its request log carries over from test to test;
     * the tests compare counts instead of absolute numbers.
     */
    private static SupervisionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() then reports the address actually
        // bound.
        server = new SupervisionServer(SupervisionServer.defaultDataFile()).start(0);
        System.setProperty("supervision.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so no later class sees this server's address, which stops
        // working once the server stops.
        System.clearProperty("supervision.url");
        server.stop();
    }

    private static void logIn(Screens screens, String userNo, String password) {
        LoginChangeActivity login = screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginChangeActivity.class));
        ((EditText) login.findViewById(R.id.et_login_userno)).setText(userNo);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The click hands the typed values to the log-in logic; any request it makes runs
        // asynchronously, hence the waits in the tests.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPairKeepsTheUserAndOpensTheHomePage() throws Exception {
        Screens screens = new Screens();
        logIn(screens, "zhangsan", "123456");
        Intent main = screens.awaitNextIntent(5000);
        // The home URL carries the user name as a query; the same string must appear in both the
        // intent extra and the token preference.
        String home = server.baseUrl() + "appController/app/loginUrl.do?userName=zhangsan";
        assertEquals("com.taltetec.safetycontrol.ui.MainActivity", main.getComponent().getClassName());
        assertEquals(home, main.getStringExtra("indexUrl"));
        assertEquals("zhangsan", XPreferencesUtils.get("USERNAME", ""));
        assertEquals("1001", XPreferencesUtils.get("USERID", ""));
        assertEquals("80010001", XPreferencesUtils.get("USERSIP", ""));
        assertEquals(home, XPreferencesUtils.get("token", ""));
        // loginUser keeps the whole log-in response as JSON, which is read back here to check the
        // name and id.
        LoginEntity user = new Gson().fromJson((String) XPreferencesUtils.get("loginUser", ""), LoginEntity.class);
        assertEquals("张三", user.getMessage().getRealname());
        assertEquals("1001", user.getMessage().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        Screens screens = new Screens();
        logIn(screens, "zhangsan", "12345");
        assertEquals("用户名或密码错误！", screens.awaitToast(5000));
        // No next intent means the log-in screen stays after the error.
        assertNull(screens.nextIntent());
        assertEquals("", XPreferencesUtils.get("USERNAME", ""));
    }

    @Test
    public void emptyUserNumberAsksForItWithoutARequest() throws Exception {
        int before = server.requests(LOGIN).size();
        Screens screens = new Screens();
        // A user number of spaces only still counts as empty, the toast shows at once
        // (awaitToast(0)), and the unchanged count shows no request was sent.
        logIn(screens, "  ", "123456");
        assertEquals("用户编号不能为空", screens.awaitToast(0));
        assertEquals(before, server.requests(LOGIN).size());
    }

    @Test
    public void emptyPasswordAsksForItWithoutARequest() throws Exception {
        int before = server.requests(LOGIN).size();
        Screens screens = new Screens();
        logIn(screens, "zhangsan", "");
        assertEquals("密码不能为空", screens.awaitToast(0));
        assertEquals(before, server.requests(LOGIN).size());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        int closedPort;
        // Opening and closing a socket yields a port that nothing listens on right after, so the
        // log-in request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // TestUrl is a mutable static used for the request address; it is saved and restored in
        // finally so later tests reach the running server again.
        String serverUrl = Constants.TestUrl;
        Constants.TestUrl = "http://127.0.0.1:" + closedPort + SupervisionServer.CONTEXT;
        try {
            Screens screens = new Screens();
            logIn(screens, "zhangsan", "123456");
            assertEquals("获取数据失败，请检查网络连接", screens.awaitToast(5000));
            assertNull(screens.nextIntent());
        } finally {
            Constants.TestUrl = serverUrl;
        }
    }
}
