/*
 * Runs voice and video meetings through the plug-ins' start calls, the SDK and a meeting engine
 * reached through IMeetingNativeInterface, which also plays the other members, while the app's
 * hooks post to a supervision server held by a class rule. logIn records the screen meetings start
 * from and how many recording posts the server already had, and startMeeting uses that count to
 * wait for this meeting's start post, which gives meetingNo. invitation instead creates a meeting
 * as the other account, logs back in as the host account and has the engine deliver the
 * invitation. Tests then drive joins, exits and dismissals through IMeetingNativeInterface and
 * check screen texts, server posts and service state. signOut hangs up whatever meeting is still
 * running before uninitialising the SDK.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taltetec.safetycontrol.ui.MeetingInviteActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.videomeeting.conf.TeleVideoConfRunningActivity;
import com.yuntongxun.plugin.videomeeting.conf.Video;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingService;
import com.yuntongxun.plugin.voip.Voip;
import com.yuntongxun.plugin.voicemeeting.R;
import com.yuntongxun.plugin.voicemeeting.Voice;
import com.yuntongxun.plugin.voicemeeting.VoiceMeetingActivity;
import com.yuntongxun.plugin.voicemeeting.VoiceMeetingService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Voice and video meetings from the plug-ins' start calls, as the app's screens start them, over
 * the SDK and the meeting engine stand-in (which acts as the server and the other members), with
 * the app's hooks (VoiceMeetingImpl, VideoMeetingImpl) posting to the supervision server stand-in.
 * The hooks keep the HttpApi of the server address the app had when they were first loaded (a
 * static), so the class runs in a sandbox of its own (a configuration no other test class has).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.taltetec.safetycontrol.video", "com.taltetec.safetycontrol.widget"})
public class MeetingTest {

    // Each meeting start and each end by its creator posts here; the asserts show type 1 for voice
    // and 2 for video, and sign 1 for start and 2 for stop.
    private static final String RECORDING = "appController/app/AppLuZhiCall.do";
    // One post per started meeting, with AudioScreenNo 3 for voice and 4 for video as the tests
    // assert.
    private static final String HISTORY = "appController/app/saveAppAudioScreenSystemCount.do";
    // SIP accounts of the invited members; the host account itself shows up as 80010001 in the
    // engine's member list.
    private static final String WANGWU_SIP = "80010003";
    private static final String SUNQI_SIP = "80010005";

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final Screens screens = new Screens();
    /** The screen the meetings start from. */
    private Activity from;
    // Recording posts already on the server at log-in; recordings + 1 is then this meeting's start
    // post and recordings + 2 its stop post.
    private int recordings;
    private String meetingNo;
    // Set only by tests that open a voice screen, so signOut knows which screen's hang-up to
    // press.
    private VoiceMeetingActivity voiceScreen;
    private TeleVideoConfRunningActivity videoScreen;

    /** Ends the meeting a test left running: the plug-ins keep it (a static) for the next test. */
    @After
    public void signOut() throws InterruptedException {
        try {
            // The hang-up is pressed only while the plug-in still reports a meeting, so tests that
            // ended theirs are not hung up twice.
            if (voiceScreen != null && VoiceMeetingService.inMeeting()) {
                Screens.click(voiceScreen.getWindow().getDecorView(), "挂断");
                assertTrue(screens.awaitUntil(() -> !VoiceMeetingService.inMeeting(), 3000));
            }
            if (videoScreen != null && VideoMeetingService.inMeeting()) {
                videoScreen.findViewById(com.yuntongxun.plugin.videomeeting.R.id.video_control_hangup).performClick();
                // Hanging up a video meeting asks for confirmation in a dialog, which must be
                // answered before the meeting ends.
                Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
                assertTrue(screens.awaitUntil(() -> !VideoMeetingService.inMeeting(), 3000));
            }
        } finally {
            // In finally, so the SDK is signed out even when a hang-up assertion fails.
            ECDevice.unInitial();
            screens.idle();
        }
    }

    private void logIn(String userNo, String password) throws InterruptedException {
        from = screens.logIn(userNo, password);
        // The server outlives a single test, so the count is taken afresh at every log-in rather
        // than assumed to start at zero.
        recordings = requests(RECORDING).size();
    }

    /**
     * Logs in as zhangsan and starts a voice or video meeting with the members; the screen that
     * opens. Its number is meetingNo.
     */
    private <T extends Activity> T startMeeting(boolean video, String... sips) throws InterruptedException {
        logIn("zhangsan", "123456");
        // Both lists get the same accounts, and only the list that matches the meeting type is
        // passed on.
        ArrayList<Voice> voices = new ArrayList<>();
        ArrayList<Video> videos = new ArrayList<>();
        for (String sip : sips) {
            voices.add(new Voice());
            voices.get(voices.size() - 1).setAccount(sip);
            videos.add(new Video());
            videos.get(videos.size() - 1).setAccount(sip);
        }
        if (video) {
            VideoMeetingService.startVideoMeeting(from, videos, null);
        } else {
            VoiceMeetingService.startVoiceMeeting(from, voices, null);
        }
        // Waits up to 2000 ms for the activity the start call launched and returns it as the type
        // the caller expects.
        T screen = screens.follow(2000);
        // With, say, 3 recording posts seen at log-in, this waits for the 4th and takes its
        // callSid as the meeting number.
        meetingNo = awaitRequest(RECORDING, recordings + 1).get("callSid");
        return screen;
    }

    private VoiceMeetingActivity startVoiceMeeting(String... sips) throws InterruptedException {
        return voiceScreen = startMeeting(false, sips);
    }

    private static List<Map<String, String>> requests(String path) {
        return SERVER.server().requests(path);
    }

    private Map<String, String> awaitRequest(String path, int count) throws InterruptedException {
        // The path is the failure message, and count is 1-based: count 4 returns the entry at
        // index 3.
        assertTrue(path, screens.awaitUntil(() -> requests(path).size() >= count, 5000));
        return requests(path).get(count - 1);
    }

    private boolean awaitText(Activity screen, String text) throws InterruptedException {
        return screens.awaitUntil(() -> texts(screen).contains(text), 5000);
    }

    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** The member cell of the voice meeting screen that shows the text (names come from the server). */
    private View memberCell(Activity screen, String text) throws InterruptedException {
        assertTrue(awaitText(screen, text));
        View grid = screen.findViewById(R.id.meeting_member_lv);
        // Only direct children of the member grid are scanned, and a cell matches when any text
        // inside it equals the wanted one.
        for (int i = 0; i < ((android.view.ViewGroup) grid).getChildCount(); i++) {
            View cell = ((android.view.ViewGroup) grid).getChildAt(i);
            if (Screens.texts(cell).contains(text)) {
                return cell;
            }
        }
        throw new AssertionError("no member " + text + " in " + texts(screen));
    }

    /** Taps the big button (accept, reject) of a meeting screen. */
    private static void tap(Activity screen, int button) {
        // Each accept or reject control is an included layout, so the clickable big_icon_button is
        // looked up inside the given id.
        screen.findViewById(button).findViewById(R.id.big_icon_button).performClick();
    }

    @Test
    public void voiceMeetingStartsWithTwoMembers() throws Exception {
        int histories = requests(HISTORY).size();
        VoiceMeetingActivity screen = startVoiceMeeting(WANGWU_SIP, SUNQI_SIP);

        // The engine lists invited members in the order the start call passed them.
        assertEquals(List.of(WANGWU_SIP, SUNQI_SIP), IMeetingNativeInterface.invitedMembers(meetingNo));
        // Map equality means the start post must carry exactly these fields, no more and no fewer.
        assertEquals(Map.of("appid", "YOUR_APP_ID", "appToken", "YOUR_APP_TOKEN", "callSid", meetingNo,
                "type", "1", "mode", "2", "sign", "1"), requests(RECORDING).get(recordings));
        assertEquals(Map.of("AudioScreenNo", "3", "username", "zhangsan"), awaitRequest(HISTORY, histories + 1));
        assertTrue(awaitText(screen, "孙七"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("语音会议", "张三", "王五", "接通中", "静音", "免提", "挂断")));
        // Advancing the main looper a second lets the call timer tick, so a duration like 0:01
        // matching 0:0\d is shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(texts(screen).stream().anyMatch(text -> text.matches("0:0\\d")));
    }

    @Test
    public void videoMeetingStarts() throws Exception {
        int histories = requests(HISTORY).size();
        TeleVideoConfRunningActivity screen = videoScreen = startMeeting(true, WANGWU_SIP);

        Map<String, String> start = requests(RECORDING).get(recordings);
        assertEquals("2", start.get("type"));
        assertEquals("1", start.get("sign"));
        assertEquals(Map.of("AudioScreenNo", "4", "username", "zhangsan"), awaitRequest(HISTORY, histories + 1));
        assertEquals(List.of(WANGWU_SIP), IMeetingNativeInterface.invitedMembers(meetingNo));
        assertTrue(awaitText(screen, "王五"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("呼叫中", "静音", "免提", "切换摄像头", "结束")));

        // Once the engine reports the member joined, the calling label has to go while the
        // member's name stays.
        IMeetingNativeInterface.memberJoins(meetingNo, WANGWU_SIP);
        assertTrue(screens.awaitUntil(() -> !texts(screen).contains("呼叫中"), 3000));
        assertTrue(texts(screen).contains("王五"));
    }

    @Test
    public void memberIsAddedThroughMeetingInviteActivity() throws Exception {
        VoiceMeetingActivity screen = startVoiceMeeting(WANGWU_SIP);
        screens.idle();
        // Tapping the row with this text opens the invite picker for a result; the started intent
        // is captured and the activity started from it by hand.
        Screens.clickRow(screen.getWindow().getDecorView(), "28人");
        Intent pick = screens.nextIntent();
        assertEquals(MeetingInviteActivity.class.getName(), pick.getComponent().getClassName());
        Activity invite = screens.start(pick);

        View list = invite.getWindow().getDecorView();
        // The department rows are expanded one by one to list their members, and the offline
        // member must stay out of the list.
        assertTrue(awaitText(invite, "工程二部 1"));
        Screens.clickRow(list, "工程一部 1");
        assertTrue(awaitText(invite, "王五"));
        Screens.clickRow(list, "工程二部 1");
        assertTrue(awaitText(invite, "孙七"));
        assertFalse(texts(invite).contains("李四")); // offline
        // Ticking a member already in the meeting adds nothing, so the result list holds only the
        // one new member.
        Screens.clickRow(list, "王五"); // already in the meeting
        Screens.clickRow(list, "孙七");
        Screens.click(list, "邀请");
        assertTrue(invite.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        Intent result = shadowOf(invite).getResultIntent();
        List<Voice> picked = result.getParcelableArrayListExtra("list");
        assertEquals(1, picked.size());
        assertEquals(SUNQI_SIP, picked.get(0).getAccount());

        // Passing the picker's result back to the meeting screen makes it invite the picked
        // member, which the engine then lists after the first.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(List.of(WANGWU_SIP, SUNQI_SIP), IMeetingNativeInterface.invitedMembers(meetingNo));
        assertTrue(awaitText(screen, "孙七"));
    }

    @Test
    public void memberLeavesAndTheListShowsIt() throws Exception {
        VoiceMeetingActivity screen = startVoiceMeeting(WANGWU_SIP);
        IMeetingNativeInterface.memberJoins(meetingNo, WANGWU_SIP);
        assertTrue(awaitText(screen, "王五"));
        View status = memberCell(screen, "王五").findViewById(R.id.tv_status);
        // The status mark is hidden while a member is in the meeting; after the exit it must show,
        // drawn from black_solid_circle.
        assertEquals(View.GONE, status.getVisibility());

        IMeetingNativeInterface.memberExits(meetingNo, WANGWU_SIP);
        // The exit notice names the member by SIP account, while the cell still shows the name.
        assertTrue(awaitText(screen, WANGWU_SIP + " 退出了会议"));
        assertTrue(awaitText(screen, "王五"));
        status = memberCell(screen, "王五").findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(R.drawable.black_solid_circle, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    @Test
    public void hostMutesAMember() throws Exception {
        VoiceMeetingActivity screen = startVoiceMeeting(WANGWU_SIP);
        IMeetingNativeInterface.memberJoins(meetingNo, WANGWU_SIP);
        assertTrue(awaitText(screen, "王五"));
        assertEquals(View.GONE, memberCell(screen, "王五").findViewById(R.id.iv_gag).getVisibility());

        // Tapping a member's row opens the host's list of actions for that member.
        Screens.clickRow(screen.getWindow().getDecorView(), "王五");
        ECListDialog dialog = (ECListDialog) ShadowDialog.getLatestDialog();
        Screens.click(dialog.getWindow().getDecorView(), "禁言");
        screens.idle();
        assertFalse(dialog.isShowing());
        assertTrue(texts(screen).contains(WANGWU_SIP + " 被禁言"));
        View gag = memberCell(screen, "王五").findViewById(R.id.iv_gag);
        assertEquals(View.VISIBLE, gag.getVisibility());
    }

    @Test
    public void hostEndsTheMeeting() throws Exception {
        VoiceMeetingActivity screen = startVoiceMeeting(WANGWU_SIP);
        IMeetingNativeInterface.memberJoins(meetingNo, WANGWU_SIP);
        screens.idle();

        Screens.click(screen.getWindow().getDecorView(), "挂断");
        // The creator's hang-up posts the stop with the same fields as the start but sign 2, as
        // the second post after log-in.
        assertEquals(Map.of("appid", "YOUR_APP_ID", "appToken", "YOUR_APP_TOKEN", "callSid", meetingNo,
                "type", "1", "mode", "2", "sign", "2"), awaitRequest(RECORDING, recordings + 2));
        assertTrue(screen.isFinishing());
        // After the creator ends it the engine holds no members for the meeting.
        assertTrue(IMeetingNativeInterface.members(meetingNo).isEmpty());
        assertFalse(VoiceMeetingService.inMeeting());
    }

    @Test
    public void videoMeetingEndedByItsCreatorPostsTheRecordingStop() throws Exception {
        TeleVideoConfRunningActivity screen = videoScreen = startMeeting(true, WANGWU_SIP, SUNQI_SIP);
        IMeetingNativeInterface.memberJoins(meetingNo, WANGWU_SIP);
        IMeetingNativeInterface.memberJoins(meetingNo, SUNQI_SIP);
        screens.idle();

        screen.findViewById(com.yuntongxun.plugin.videomeeting.R.id.video_control_hangup).performClick();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Map<String, String> stop = awaitRequest(RECORDING, recordings + 2);
        // The stop post of a video meeting carries type 2 and sign 2 for this meeting's callSid.
        assertEquals(List.of(meetingNo, "2", "2"), List.of(stop.get("callSid"), stop.get("type"), stop.get("sign")));
        // The screen finishes only after a delay, so three seconds of looper time are run before
        // checking it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }

    /** wangwu creates a meeting of the type on his phone and invites zhangsan; the screen that opens. */
    private <T extends Activity> T invitation(ECMeetingManager.ECMeetingType type) throws InterruptedException {
        logIn("wangwu", "111111");
        // A one-element array, so the callback lambda can hand back the number the engine assigns.
        String[] created = new String[1];
        ECDevice.getECMeetingManager().createMultiMeetingByType(new ECMeetingManager.ECCreateMeetingParams.Builder()
                .setMeetingName("wangwu").setIsAutoJoin(false).create(), type, (error, no) -> created[0] = no);
        assertTrue(screens.awaitUntil(() -> created[0] != null, 3000));
        meetingNo = created[0];
        // The creator signs out of the SDK before the host account logs in on the same device; the
        // meeting stays in the engine.
        ECDevice.unInitial();
        logIn("zhangsan", "123456");
        // The engine delivers the invitation as if sent by the creator, and the plug-in opens its
        // screen, which is followed and returned.
        IMeetingNativeInterface.deliverInvitation(meetingNo, WANGWU_SIP);
        return screens.follow(2000);
    }

    @Test
    public void invitationIsAcceptedAndLeft() throws Exception {
        VoiceMeetingActivity screen = voiceScreen = invitation(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("邀请你加入语音会议", "拒绝", "接听")));
        assertFalse(shown.contains("挂断"));

        tap(screen, R.id.accept_voice_invite);
        assertTrue(awaitText(screen, "王五"));
        shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("静音", "免提", "挂断")));
        assertFalse(shown.contains("接听"));
        assertTrue(VoiceMeetingService.inMeeting());
        // The creator is listed first and the host account, 80010001, after it once the invitation
        // is accepted.
        assertEquals(List.of(WANGWU_SIP, "80010001"), IMeetingNativeInterface.members(meetingNo));

        Screens.click(screen.getWindow().getDecorView(), "挂断");
        screens.idle();
        assertTrue(screen.isFinishing());
        assertFalse(VoiceMeetingService.inMeeting());
    }

    @Test
    public void invitationEndedByItsCreatorReleasesTheCall() throws Exception {
        VoiceMeetingActivity screen = voiceScreen = invitation(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
        tap(screen, R.id.accept_voice_invite);
        assertTrue(awaitText(screen, "王五"));

        // The creator's dismissal reaches the screen asynchronously, so three seconds of looper
        // time are run before it must be finishing.
        assertTrue(IMeetingNativeInterface.creatorDismisses(meetingNo));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertFalse(VoiceMeetingService.inMeeting());

        // A voice call can be started after the dismissal and reaches its hang-up control, which
        // shows the meeting no longer holds the call; its confirmation dialog is answered first.
        Voip.startCallAction(from, ECVoIPCallManager.CallType.VOICE, "孙七", SUNQI_SIP, null, false);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity call = screens.follow(2000);
        assertTrue(screens.awaitUntil(() -> texts(call).contains("挂断"), 3000));
    }

    @Test
    public void videoMeetingInvitationOpensTheVideoMeetingScreen() throws Exception {
        Activity screen = invitation(ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
        assertTrue(screen instanceof TeleVideoConfRunningActivity);
        assertTrue(texts(screen).containsAll(List.of("邀请你加入视频会议", "拒绝", "接听")));

        // Rejecting the video invitation closes the screen and leaves the video plug-in not busy.
        tap(screen, com.yuntongxun.plugin.videomeeting.R.id.voip_reject_video_invite);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertFalse(VideoMeetingService.isBusy());
    }
}
