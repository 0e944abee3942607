/*
 * Drives one-to-one calls end to end: each test signs in through Screens, starts or receives a
 * call, then checks the call screen's texts, the SDK managers' state and the requests SERVER
 * recorded. call() must come before openCallScreen(), because confirming the warning dialog is
 * what makes the plug-in start VoipVideoActivity, whose intent is then taken from the shadow
 * application. Each test counts the recorded requests before calling, so awaitRequest finds the
 * requests that test caused even though SERVER is shared by the whole class. signOut() runs
 * ECDevice.unInitial() after each test, so the next sign-in finds the device uninitialized.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.core.jni.IClientNative;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.voip.Voip;
import com.yuntongxun.plugin.voip.VoipVideoActivity;
import com.yuntongxun.plugin.voip.VoipVoiceFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One-to-one calls from the app's entry points: log in (initVideo signs in to the SDK), start a call
 * as SearchPersonActivity does, or let the engine stand-in's peer call; the plug-in's call screen,
 * and the app's VoipImpl hooks against the supervision server stand-in. VoipImpl keeps the HttpApi
 * of the server address the app had when VoipImpl was first loaded (a static), so the class runs
 * in a sandbox of its own (a configuration no other test class has), where the app's classes load
 * anew with this class's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taltetec.safetycontrol.video")
public class CallTest {

    /**
     * The recording endpoint: the tests expect a start with sign 1 and a stop with sign 2 under
     * the same callSid, and type 1 for a voice call or 2 for a video call.
     */
    private static final String RECORDING = "appController/app/AppLuZhiCall.do";
    /**
     * The call-count endpoint: the tests expect AudioScreenNo 1 for a voice call and 2 for a video
     * call, sent with the signed-in user's name.
     */
    private static final String HISTORY = "appController/app/saveAppAudioScreenSystemCount.do";
    /**
     * Endpoint the app asks with a sip parameter, for outgoing and incoming calls alike; the tests
     * check only that it was asked with the callee's number.
     */
    private static final String NAME_BY_SIP = "appController/app/getUserBySip.do";
    /**
     * SIP number of the callee, used by every call in this class, both outgoing and incoming.
     */
    private static final String WANGWU_SIP = "80010003";

    /**
     * A class rule, so one server serves all the tests and its request log carries over from test
     * to test; this is why the tests count requests before they act.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The application of the current sandbox; its shadow queues the activities the plug-in starts,
     * and openCallScreen reads that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();
    /** The screen the calls start from, as SearchPersonActivity starts them from itself. */
    private Activity from;

    /**
     * Runs after every test, even a failed one, so an initialized SDK or a live call does not
     * carry into the next test; the idle lets work posted by the sign-out run inside this test.
     */
    @After
    public void signOut() {
        ECDevice.unInitial();
        screens.idle();
    }

    private void logIn(String userNo, String password) throws InterruptedException {
        // Keeps the screen the log-in ends on as the context that call() starts from, so each test
        // must log in before it calls.
        from = screens.logIn(userNo, password);
    }

    /** Starts a call as SearchPersonActivity does and accepts the plug-in's mobile data warning. */
    private ActivityController<VoipVideoActivity> call(ECVoIPCallManager.CallType type, String name, String sip) {
        Voip.startCallAction(from, type, name, sip, null, false);
        // The warning is the latest dialog, and the text check picks the video or the voice
        // wording from type, so a call that opened no warning fails here.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(warning.getWindow().getDecorView()).contains(
                type == ECVoIPCallManager.CallType.VIDEO ? "当前不是WiFi网络，视频通话会消耗较多流量，是否继续？"
                        : "当前不是WiFi网络，语音通话会消耗流量，是否继续？"));
        // Confirming is what lets the plug-in start the call screen, which openCallScreen then
        // takes from the shadow application.
        Screens.click(warning.getWindow().getDecorView(), "确定");
        return openCallScreen();
    }

    /**
     * The call screen the plug-in asked for, created and resumed but not yet shown, so that what
     * waits on the main thread (the engine's events) has not run; visible() runs it.
     */
    private ActivityController<VoipVideoActivity> openCallScreen() {
        // Takes the intent off the queue, so each started call screen is consumed once; the
        // class-name check fails if some other activity was started first.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoipVideoActivity.class.getName(), intent.getComponent().getClassName());
        // postCreate(null) passes no saved state, as on a fresh launch; the chain stops at resume
        // so the caller decides when visible() runs what is queued.
        return Robolectric.buildActivity(VoipVideoActivity.class, intent).create().start().postCreate(null).resume();
    }

    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** Taps a call button (it takes taps on its icon). */
    private static void tap(Activity screen, int button) {
        // The id names a container; only the big_icon_button inside it acts on a click, so
        // clicking the container would do nothing.
        screen.findViewById(button).findViewById(com.yuntongxun.plugin.voip.R.id.big_icon_button).performClick();
    }

    /** The plug-in's small call window (a window on the application, not on a screen), or null. */
    private View smallWindow() {
        // The small window is the view whose context is the application itself, which sets it
        // apart from the activities' views in the same window manager; the first match is
        // returned.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.getContext() == app) {
                return window;
            }
        }
        return null;
    }

    private void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs whatever falls due, such as the
        // plug-in's delayed finish after a hang-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<Map<String, String>> requests(String path) {
        return SERVER.server().requests(path);
    }

    /**
     * Polls for up to 5000 ms until the path has at least count requests, then returns the
     * count-th one counting from 1; for example, with 3 earlier recordings, count 4 is the first
     * request this test caused.
     */
    private Map<String, String> awaitRequest(String path, int count) throws InterruptedException {
        assertTrue(path, screens.awaitUntil(() -> requests(path).size() >= count, 5000));
        return requests(path).get(count - 1);
    }

    @Test
    public void voiceCallIsAnsweredAndHungUp() throws Exception {
        logIn("zhangsan", "123456");
        // Signing in leaves the SDK connected, with the user id set to the SIP number from the
        // log-in.
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, SDKCoreHelper.getConnectState());
        assertEquals("80010001", AppMgr.getUserId());
        int recordings = requests(RECORDING).size();
        int histories = requests(HISTORY).size();
        ActivityController<VoipVideoActivity> controller = call(ECVoIPCallManager.CallType.VOICE, "王五", WANGWU_SIP);
        VoipVideoActivity screen = controller.get();
        // Checked before visible(), while the queued engine events have not run, so the screen
        // still shows the connecting state.
        assertTrue(texts(screen).containsAll(List.of("王五", "正在连接", "取消")));

        // visible() runs the queued engine events, so by the next line the call is answered and
        // the timer reads zero.
        controller.visible();
        List<String> talking = texts(screen);
        assertTrue(talking.toString(), talking.containsAll(List.of("王五", "0:00", "静音", "免提", "挂断")));
        assertFalse(talking.contains("正在连接"));
        // The timer reaching one second shows the call is live, not only drawn.
        assertTrue(screens.awaitUntil(() -> texts(screen).contains("0:01"), 3000));

        Map<String, String> start = awaitRequest(RECORDING, recordings + 1);
        String callSid = start.get("callSid");
        assertFalse(callSid.isEmpty());
        // Map equality fails on any extra or missing parameter, not only on a wrong value.
        assertEquals(Map.of("callSid", callSid, "type", "1", "mode", "1", "sign", "1"), start);
        assertEquals(Map.of("AudioScreenNo", "1", "username", "zhangsan"), awaitRequest(HISTORY, histories + 1));
        assertTrue(requests(NAME_BY_SIP).contains(Map.of("sip", WANGWU_SIP)));
        ImageView avatar = screen.findViewById(com.yuntongxun.plugin.voip.R.id.voip_voice_remote_talker_avatar);
        // The remote avatar comes from the app's own R.mipmap.icon rather than a plug-in resource,
        // which shows the app's hook filled it.
        assertEquals(R.mipmap.icon, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_hangup_talking);
        assertTrue(texts(screen).contains("已挂断"));
        // The stop reuses the start's callSid and differs only in sign 2, which ties the two
        // records to one call.
        assertEquals(Map.of("callSid", callSid, "type", "1", "mode", "1", "sign", "2"), awaitRequest(RECORDING, recordings + 2));
        // 1500 ms covers the plug-in's delay between the hung-up state and finishing the screen.
        idleFor(1500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callGoesOnWhileTheServerIsUnreachable() throws Exception {
        logIn("zhangsan", "123456");
        // The port is kept so the finally block restarts the server at the same address, because
        // the app keeps the address it was loaded with.
        int port = URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop(); // the recording's start and stop requests fail
        // What the main thread does not catch ends the app on a device; here the handler keeps it.
        List<Throwable> uncaught = new ArrayList<>();
        // The previous handler is saved and restored in finally, so later tests go back to normal
        // failure handling.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            ActivityController<VoipVideoActivity> controller = call(ECVoIPCallManager.CallType.VOICE, "王五", WANGWU_SIP);
            VoipVideoActivity screen = controller.visible().get();
            assertTrue(screens.awaitUntil(() -> texts(screen).contains("0:01"), 3000));
            tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_hangup_talking);
            assertTrue(texts(screen).contains("已挂断"));
            // Real time for the failing requests, which do not follow the looper's clock, before
            // idleFor runs what they posted back.
            Thread.sleep(500);
            idleFor(1500);
            assertTrue(screen.isFinishing());
            // An empty list means no failure of the requests escaped to the main thread.
            assertEquals(List.of(), uncaught);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            // Restarting in finally keeps the shared server up for the other tests even when an
            // assertion here fails.
            SERVER.server().start(port);
        }
    }

    @Test
    public void talkingCallMutesGoesHandsFreeAndMinimizesToASmallWindow() throws Exception {
        logIn("zhangsan", "123456");
        ActivityController<VoipVideoActivity> controller = call(ECVoIPCallManager.CallType.VOICE, "王五", WANGWU_SIP);
        VoipVideoActivity screen = controller.visible().get();
        ECVoIPSetupManager setup = ECDevice.getECVoIPSetupManager();

        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_mic_switcher);
        assertTrue(setup.getMuteStatus());
        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_mic_switcher);
        assertFalse(setup.getMuteStatus());
        boolean loud = setup.getLoudSpeakerStatus();
        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_speaker_switcher);
        assertEquals(!loud, setup.getLoudSpeakerStatus());

        Screens.click(screen.getWindow().getDecorView(), "小窗");
        // Minimizing finishes the activity while the call goes on in the small window.
        assertTrue(screen.isFinishing());
        View small = smallWindow();
        List<String> shown = Screens.texts(small);
        // The first text is the state and the second is the timer; 0:00 or 0:01 are both accepted,
        // because a tick may fall between the two steps.
        assertTrue(shown.toString(), shown.get(0).equals("语音通话中") && shown.get(1).matches("0:0[01]"));

        // Clicking the small window starts the call screen again; the next check shows the window
        // is gone once that screen is shown.
        small.performClick();
        VoipVideoActivity again = openCallScreen().visible().get();
        assertNull(smallWindow());
        assertTrue(texts(again).containsAll(List.of("王五", "挂断")));
        tap(again, com.yuntongxun.plugin.voip.R.id.voip_voice_hangup_talking);
        idleFor(1500);
        assertTrue(again.isFinishing());
        // After the hang-up the call manager has no current call left.
        assertNull(ECDevice.getECVoIPCallManager().getCurrentCall());
    }

    @Test
    public void videoCallIsAnsweredAndSwitchesToVoice() throws Exception {
        logIn("zhangsan", "123456");
        int recordings = requests(RECORDING).size();
        int histories = requests(HISTORY).size();
        ActivityController<VoipVideoActivity> controller = call(ECVoIPCallManager.CallType.VIDEO, "王五", WANGWU_SIP);
        VoipVideoActivity screen = controller.get();
        assertTrue(texts(screen).containsAll(List.of("王五", "正在连接", "取消")));
        // Looked up before visible() so its visibility can be checked once the call is answered.
        View video = screen.findViewById(com.yuntongxun.plugin.voip.R.id.big_video);

        controller.visible();
        assertTrue(texts(screen).containsAll(List.of("静音", "挂断", "切换摄像头")));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(screens.awaitUntil(() -> texts(screen).contains("0:01"), 3000));
        Map<String, String> start = awaitRequest(RECORDING, recordings + 1);
        // Type 2 and, below, AudioScreenNo 2 mark a video call, where a voice call sends 1 for
        // both.
        assertEquals("2", start.get("type"));
        assertEquals("1", start.get("sign"));
        assertEquals("2", awaitRequest(HISTORY, histories + 1).get("AudioScreenNo"));

        // The call id is read before the switch so the engine's call type can be checked
        // afterwards.
        String callId = ECDevice.getECVoIPCallManager().getCurrentCall();
        Screens.click(screen.getWindow().getDecorView(), "小窗");
        assertTrue(screen.isFinishing());
        smallWindow().performClick();
        VoipVideoActivity again = openCallScreen().visible().get();
        assertNull(smallWindow());
        assertTrue(texts(again).containsAll(List.of("静音", "挂断", "切换摄像头")));

        // VoipVideoFragment keeps the switch button hidden while talking; a tap on it switches.
        again.findViewById(com.yuntongxun.plugin.voip.R.id.voip_switch_video_voice)
                .findViewById(com.yuntongxun.plugin.voip.R.id.small_icon_button).performClick();
        // Runs the fragment change the switch tap posted, so the container holds the voice
        // fragment by the next check.
        screens.idle();
        assertTrue(again.getSupportFragmentManager().findFragmentById(com.yuntongxun.plugin.voip.R.id.voip_container)
                instanceof VoipVoiceFragment);
        assertTrue(texts(again).containsAll(List.of("王五", "静音", "免提", "挂断")));
        // The engine itself now holds the call as voice, not only the screen.
        assertEquals(ECVoIPCallManager.CallType.VOICE.ordinal(), IVoIPNative.getCallType(callId));
        // The newest sent message; element 2 is the receiver and element 3 the text, so the peer
        // is told about the switch to voice.
        String[] told = IClientNative.sentMessages().get(IClientNative.sentMessages().size() - 1);
        assertEquals(WANGWU_SIP, told[2]);
        assertEquals("VIDEOTOVOICE", told[3]);
        tap(again, com.yuntongxun.plugin.voip.R.id.voip_voice_hangup_talking);
        idleFor(1500);
        assertTrue(again.isFinishing());
    }

    @Test
    public void incomingCallIsAnsweredUntilThePeerHangsUp() throws Exception {
        logIn("zhangsan", "123456");
        int recordings = requests(RECORDING).size();
        String callId = IVoIPNative.deliverIncomingCall(WANGWU_SIP, ECVoIPCallManager.CallType.VOICE.ordinal(),
                "tel=13800000003;nickname=王五");
        // The incoming-call announcement is handled on the main looper, so it must run before
        // openCallScreen can find the started screen.
        screens.idle();
        VoipVideoActivity screen = openCallScreen().visible().get();
        assertTrue(texts(screen).containsAll(List.of("王五", "邀请你语音通话", "拒绝", "接听")));
        // The number-to-person lookup is also made for an incoming call.
        assertTrue(screens.awaitUntil(() -> requests(NAME_BY_SIP).contains(Map.of("sip", WANGWU_SIP)), 5000));

        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_accept_invite);
        screens.idle();
        assertTrue(texts(screen).containsAll(List.of("0:00", "静音", "免提", "挂断")));
        assertFalse(texts(screen).contains("接听"));

        IVoIPNative.releaseFromPeer(callId);
        idleFor(1000); // the SDK plays its hang-up tone, then ends the call
        assertTrue(texts(screen).contains("通话已结束"));
        idleFor(2000);
        assertTrue(screen.isFinishing());
        // The recording count is unchanged, so answering an incoming call posted no recording
        // request.
        assertEquals(recordings, requests(RECORDING).size());
    }

    @Test
    public void incomingCallIsRejected() throws Exception {
        logIn("zhangsan", "123456");
        // the same announcement from a sender without the SDK's permission opens nothing
        Intent forged = new Intent(app.getPackageName() + ".action.INCOMING_CALL")
                .putExtra("com.ccp.phone.callId", "forged").putExtra("com.ccp.phone.caller", WANGWU_SIP)
                .putExtra("com.ccp.phone.call_type", ECVoIPCallManager.CallType.VOICE);
        app.sendBroadcast(forged);
        screens.idle();
        // Null means the unpermitted broadcast started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        String callId = IVoIPNative.deliverIncomingCall(WANGWU_SIP, ECVoIPCallManager.CallType.VOICE.ordinal(),
                "tel=13800000003;nickname=王五");
        screens.idle();
        VoipVideoActivity screen = openCallScreen().visible().get();

        tap(screen, com.yuntongxun.plugin.voip.R.id.voip_voice_reject_invite);
        assertTrue(texts(screen).contains("已拒绝"));
        // -1 means the engine no longer holds the call once it has been rejected.
        assertEquals(-1, IVoIPNative.getCallType(callId));
        idleFor(1500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callWhileNotSignedInFails() throws Exception {
        // This user has no SIP number, so log-in leaves the SDK uninitialized; logging in as the
        // other user then initializes it.
        logIn("zhaoliu", "222222"); // no SIP number: initVideo does not sign in
        assertFalse(ECDevice.isInitialized());
        logIn("zhangsan", "123456");
        assertTrue(ECDevice.isInitialized());
        // Signing out clears both the device and the client user, so the next call starts while
        // not signed in.
        SDKCoreHelper.logout(); // as the me tab's log-out does
        screens.idle();
        assertFalse(ECDevice.isInitialized());
        assertNull(AppMgr.getClientUser());

        // The mobile data warning still shows and the screen still opens, then the call fails
        // after about a second and the screen finishes.
        ActivityController<VoipVideoActivity> controller = call(ECVoIPCallManager.CallType.VOICE, "王五", WANGWU_SIP);
        VoipVideoActivity screen = controller.visible().get();
        assertTrue(texts(screen).contains("正在连接"));
        idleFor(1200);
        assertTrue(texts(screen).contains("呼叫失败"));
        idleFor(2000);
        assertTrue(screen.isFinishing());
    }
}
