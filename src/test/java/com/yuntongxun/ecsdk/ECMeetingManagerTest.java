/*
 * Exercises ECMeetingManager under Robolectric. Each test signs in as 1001 through ECDevice and
 * makes its requests through the manager. It then waits, by idling the main looper, for the
 * request callbacks and for the messages the meeting listener records. IMeetingNativeInterface's
 * static helpers make other members join or publish video, and list the members or invitees the
 * engine holds. CallRecordUtil and IVoIPNative show whether this user's meeting call exists and
 * what type it has. The manager field is only set by signIn, so every test calls it, directly or
 * through meeting, before using the manager; unInitial tears the device down after each test.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingVideoFrameActionMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRemoveMemberMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ECMeetingManager as the meeting plug-ins call it, over CallMeetingService, the call engine and
 * the meeting engine stand-ins, signed in as 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class ECMeetingManagerTest {

    /** A request's result as its listener got it. */
    static final class Result {
        /**
         * Volatile because request callbacks may run on the meeting service's thread while the
         * test thread polls it; a non-null error is what marks the request as answered, even on
         * success.
         */
        volatile ECError error;
        String meetingNo;
        List<? extends ECMeetingMember> members;
    }

    /** The messages the meeting listener got. */
    static final class Messages implements OnMeetingListener {
        /**
         * Copy-on-write so the listener can append from another thread while the test thread
         * streams the list in await.
         */
        final List<Object> received = new CopyOnWriteArrayList<>();

        <T> T await(Class<T> type) {
            // Returns the earliest message of that type ever recorded, so a test waiting for a
            // second message of the same type clears received first.
            ECMeetingManagerTest.await(() -> received.stream().anyMatch(type::isInstance));
            return received.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
        }

        /**
         * Each callback only records its argument, so video ratios and permission strings land in
         * the same list as the meeting messages.
         */
        @Override public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg) { received.add(msg); }
        @Override public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg) { received.add(msg); }
        @Override public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) { received.add(msg); }
        @Override public void onVideoRatioChanged(VideoRatio videoRatio) { received.add(videoRatio); }
        @Override public void onMeetingPermission(String permission) { received.add(permission); }
    }

    private ECMeetingManager manager;
    private final Messages messages = new Messages();

    /**
     * Runs after every test: the device is uninitialised and the work this posts to the main
     * looper is drained before the next test signs in.
     */
    @After
    public void unInitial() {
        ECDevice.unInitial();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; the meeting service also reports from its own thread. */
    static void await(BooleanSupplier done) {
        // Gives the condition 5 seconds; each pass idles the main looper so callbacks posted to it
        // run, then sleeps 5 ms so other threads can report.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the listener to have stored an ECError; the tests expect one with code 200 on
     * success, not null.
     */
    static Result await(Result result) {
        await(() -> result.error != null);
        return result;
    }

    private void signIn() {
        // A one-element array so the anonymous listener can set the flag the wait reads.
        boolean[] ready = {false};
        ECDevice.initial(RuntimeEnvironment.getApplication(), new ECDevice.InitListener() {
            @Override public void onInitialized() { ready[0] = true; }
            @Override public void onError(Exception exception) { fail(exception.toString()); }
        });
        ECInitParams params = ECInitParams.createParams();
        params.setUserid("1001");
        params.setAppKey("appkey");
        params.setToken("token");
        ECDevice.login(params);
        // The manager is only fetched once onInitialized has run.
        await(() -> ready[0]);
        manager = ECDevice.getECMeetingManager();
        // Set once per sign-in, so every message of a test lands in the single Messages instance.
        manager.setOnMeetingListener(messages);
    }

    /** The parameters the plug-ins create their meetings with. */
    private static ECMeetingManager.ECCreateMeetingParams params(boolean autoJoin) {
        // Only autoJoin varies between calls: empty password, not auto-closed, auto-deleted,
        // square 9 and the second ToneMode constant.
        return new ECMeetingManager.ECCreateMeetingParams.Builder().setMeetingName("1001 meeting")
                .setMeetingPwd("").setIsAutoClose(false).setIsAutoJoin(autoJoin)
                .setVoiceMod(ECMeetingManager.ECCreateMeetingParams.ToneMode.values()[1])
                .setIsAutoDelete(true).setSquare(9).create();
    }

    private Result create(ECMeetingType type, boolean autoJoin) {
        Result result = new Result();
        // The callback stores the outcome, and create returns only after await has seen a non-null
        // error.
        manager.createMultiMeetingByType(params(autoJoin), type, (error, meetingNo) -> {
            result.error = error;
            result.meetingNo = meetingNo;
        });
        return await(result);
    }

    /** Signs in and creates a meeting of the type that 1001 is in. */
    private String meeting(ECMeetingType type) {
        signIn();
        // autoJoin is true, so the creator is placed in the meeting and its meeting call is set
        // up.
        Result created = create(type, true);
        assertEquals(200, created.error.errorCode);
        return created.meetingNo;
    }

    private Result query(String meetingNo, ECMeetingType type) {
        Result result = new Result();
        // The member list is stored before the error, so it is set by the time await sees the
        // error.
        manager.queryMeetingMembersByType(meetingNo, type, (error, members) -> {
            result.members = members;
            result.error = error;
        });
        return await(result);
    }

    @Test
    public void createVoiceMeetingAndJoinIt() {
        signIn();
        Result created = create(ECMeetingType.MEETING_MULTI_VOICE, false);
        assertEquals(200, created.error.errorCode);
        assertNotNull(created.meetingNo);
        // Even with autoJoin false, the engine lists the creator as the only member.
        assertEquals(List.of("1001"), IMeetingNativeInterface.members(created.meetingNo));

        Result joined = new Result();
        manager.joinMeetingByType(created.meetingNo, "", ECMeetingType.MEETING_MULTI_VOICE, (error, meetingNo) -> {
            joined.error = error;
            joined.meetingNo = meetingNo;
        });
        // The join callback reports the joined meeting number, which must be the created one.
        assertEquals(200, await(joined).error.errorCode);
        assertEquals(created.meetingNo, joined.meetingNo);
        // The manager keeps its meeting call id under this key, and the call engine must report
        // VOICE's ordinal for that call.
        String callId = CallRecordUtil.getValue("com.ccp.phone.meeting_call_id");
        assertEquals(ECVoIPCallManager.CallType.VOICE.ordinal(), IVoIPNative.getCallType(callId));
    }

    @Test
    public void createVideoMeeting() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VIDEO);
        String callId = CallRecordUtil.getValue("com.ccp.phone.meeting_call_id");
        // A video meeting's call must carry the VIDEO call type instead.
        assertEquals(ECVoIPCallManager.CallType.VIDEO.ordinal(), IVoIPNative.getCallType(callId));
        assertEquals(List.of("1001"), IMeetingNativeInterface.members(meetingNo));
    }

    @Test
    public void joiningWhileInAMeetingIsRefusedAsBusy() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        Result again = new Result();
        manager.joinMeetingByType(meetingNo, "", ECMeetingType.MEETING_MULTI_VOICE, (error, no) -> again.error = error);
        // meeting already put 1001 in the meeting, so a second join of the same meeting must fail
        // with 170486.
        assertEquals(170486, await(again).error.errorCode);
    }

    @Test
    public void invitedMembersJoin() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        Result voip = new Result();
        // Invites two VoIP accounts through the longer overload; the callback gives back the
        // meeting number.
        manager.inviteMembersJoinToMeeting(meetingNo, new String[] {"1002", "1003"}, false, false, true, "1001",
                "1002,1003", null, (error, no) -> {
                    voip.meetingNo = no;
                    voip.error = error;
                });
        assertEquals(200, await(voip).error.errorCode);
        assertEquals(meetingNo, voip.meetingNo);
        Result phone = new Result();
        // The shorter overload invites one phone number; its callback's meeting number is not
        // checked.
        manager.inviteMembersJoinToMeeting(meetingNo, new String[] {"13800000000"}, true, "13900000000", null, null,
                (error, no) -> phone.error = error);
        assertEquals(200, await(phone).error.errorCode);
        // Invitees from both invites accumulate in one list, in invitation order.
        assertEquals(List.of("1002", "1003", "13800000000"), IMeetingNativeInterface.invitedMembers(meetingNo));

        // memberJoins returns true when the invitee enters; the resulting join message names only
        // 1002, not allowed to speak and not mobile.
        assertTrue(IMeetingNativeInterface.memberJoins(meetingNo, "1002"));
        ECVoiceMeetingJoinMsg joined = messages.await(ECVoiceMeetingJoinMsg.class);
        assertEquals(meetingNo, joined.getMeetingNo());
        assertArrayEquals(new String[] {"1002"}, joined.getWhos());
        assertFalse(joined.getForbid().canSpeak());
        assertFalse(joined.isMobile());

        // Cleared so the next await returns the phone number's join, not 1002's earlier one.
        messages.received.clear();
        assertTrue(IMeetingNativeInterface.memberJoins(meetingNo, "13800000000"));
        ECVoiceMeetingJoinMsg phoneJoined = messages.await(ECVoiceMeetingJoinMsg.class);
        assertArrayEquals(new String[] {"13800000000"}, phoneJoined.getWhos());
        // The phone-number joiner is flagged mobile.
        assertTrue(phoneJoined.isMobile());
        // Each invitee that joined leaves the invited list, so only 1003 remains.
        assertEquals(List.of("1003"), IMeetingNativeInterface.invitedMembers(meetingNo));
    }

    @Test
    public void queryMembersOfVideoMeeting() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VIDEO);
        // 1002 joins and publishes before the query, so the query must already see its video
        // state.
        IMeetingNativeInterface.memberJoins(meetingNo, "1002");
        IMeetingNativeInterface.memberPublishesVideo(meetingNo, "1002", true);
        Result result = query(meetingNo, ECMeetingType.MEETING_MULTI_VIDEO);
        assertEquals(200, result.error.errorCode);
        // Members come back in join order with the creator first, so index 1 is 1002, cast to the
        // video member type.
        assertEquals(List.of("1001", "1002"), result.members.stream().map(ECMeetingMember::getNumber).toList());
        ECVideoMeetingMember member = (ECVideoMeetingMember) result.members.get(1);
        assertTrue(member.isPublish());
        assertTrue(member.getForbid().canSpeak());
        // A publishing member must carry a non-empty address and a positive port.
        assertFalse(member.getIp().isEmpty());
        assertTrue(member.getPort() > 0);
    }

    @Test
    public void queryMembersOfUnknownMeetingGivesTheCodeAndNoMembers() {
        signIn();
        // An unknown meeting number must give 404 with an empty, non-null member list rather than
        // a failure to call back.
        Result result = query("99999999", ECMeetingType.MEETING_MULTI_VOICE);
        assertEquals(404, result.error.errorCode);
        assertTrue(result.members.isEmpty());
    }

    @Test
    public void removeMember() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        IMeetingNativeInterface.memberJoins(meetingNo, "1002");
        Result removed = new Result();
        // Removes 1002 from the voice meeting; the callback returns the meeting number.
        manager.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, meetingNo, "1002", false,
                (error, no) -> {
                    removed.meetingNo = no;
                    removed.error = error;
                });
        assertEquals(200, await(removed).error.errorCode);
        assertEquals(meetingNo, removed.meetingNo);
        // Removal also reaches the meeting listener as a message naming the removed account.
        assertEquals("1002", messages.await(ECVoiceMeetingRemoveMemberMsg.class).getWho());
        assertEquals(List.of("1001"), IMeetingNativeInterface.members(meetingNo));
        Result members = query(meetingNo, ECMeetingType.MEETING_MULTI_VOICE);
        assertEquals(List.of("1001"), members.members.stream().map(ECMeetingMember::getNumber).toList());
        // A voice meeting's query must produce voice member objects.
        assertTrue(members.members.get(0) instanceof ECVoiceMeetingMember);
    }

    @Test
    public void removingThisUserEndsItsMeetingCall() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        // The call id is read first so the call can be checked after removal.
        String callId = CallRecordUtil.getValue("com.ccp.phone.meeting_call_id");
        Result removed = new Result();
        // Removing the signed-in account itself must end this user's meeting call.
        manager.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, meetingNo, "1001", false,
                (error, no) -> removed.error = error);
        assertEquals(200, await(removed).error.errorCode);
        // The end is reported as a CUT voice meeting message; after it the test expects
        // getCallType to give -1 for the old call.
        await(() -> messages.received.stream().anyMatch(m -> m instanceof ECVoiceMeetingMsg
                && ((ECVoiceMeetingMsg) m).getMsgType() == ECVoiceMeetingMsg.ECVoiceMeetingMsgType.CUT));
        assertEquals(-1, IVoIPNative.getCallType(callId));
    }

    @Test
    public void ownAndMemberVideoInVideoMeeting() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VIDEO);
        Result published = new Result();
        boolean[] publish = {false};
        // This callback takes (isPublish, error), the reverse of the others; the error is stored
        // last, so publish[0] is set when await ends.
        manager.publishSelfVideoFrameInVideoMeeting(meetingNo, (isPublish, error) -> {
            publish[0] = isPublish;
            published.error = error;
        });
        assertEquals(200, await(published).error.errorCode);
        assertTrue(publish[0]);

        IMeetingNativeInterface.memberJoins(meetingNo, "1002");
        IMeetingNativeInterface.memberPublishesVideo(meetingNo, "1002", true);
        // Waits until 1002's publishing has reached the meeting listener before asking for its
        // video.
        messages.await(ECVideoMeetingVideoFrameActionMsg.class);
        List<String> frames = new CopyOnWriteArrayList<>();
        ECMeetingManager.OnMemberVideoFrameChangedListener listener = (isRequest, error, no, account) ->
                frames.add(isRequest + " " + error.errorCode + " " + no + " " + account);
        // The request returns 0 at once and reports later through the listener, which records
        // isRequest, code, meeting and account as one string.
        assertEquals(0, manager.requestMemberVideoInVideoMeeting(meetingNo, null, "1002",
                new SurfaceView(RuntimeEnvironment.getApplication()), "127.0.0.1", 7001, listener));
        await(() -> frames.size() == 1);
        // The same listener instance is passed to cancel, so its second entry must report false
        // for the same meeting and account.
        assertEquals(0, manager.cancelRequestMemberVideoInVideoMeeting(meetingNo, null, "1002", listener));
        await(() -> frames.size() == 2);
        assertEquals(List.of("true 200 " + meetingNo + " 1002", "false 200 " + meetingNo + " 1002"), frames);
    }

    @Test
    public void setMemberSpeakListen() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        IMeetingNativeInterface.memberJoins(meetingNo, "1002");
        // 1002 is given as a VoIP account.
        ECVoipAccount account = new ECVoipAccount();
        account.setAccount("1002");
        account.setIsVoip(true);
        Result muted = new Result();
        manager.setMemberSpeakListen(account, ECMeetingManager.ECSpeakListenType.MUTE_ON, meetingNo,
                ECMeetingType.MEETING_MULTI_VOICE, (error, no) -> {
                    muted.meetingNo = no;
                    muted.error = error;
                });
        assertEquals(200, await(muted).error.errorCode);
        assertEquals(meetingNo, muted.meetingNo);
        // MUTE_ON must reach the meeting listener as a forbid operation naming 1002 that no longer
        // allows speaking.
        ECVoiceMeetingMemberForbidOpt opt = messages.await(ECVoiceMeetingMemberForbidOpt.class);
        assertEquals("1002", opt.getWho());
        assertFalse(opt.getForbid().canSpeak());

        // Cleared so the next await returns the MUTE_OFF operation instead of the earlier one.
        messages.received.clear();
        Result unmuted = new Result();
        manager.setMemberSpeakListen(account, ECMeetingManager.ECSpeakListenType.MUTE_OFF, meetingNo,
                ECMeetingType.MEETING_MULTI_VOICE, (error, no) -> unmuted.error = error);
        assertEquals(200, await(unmuted).error.errorCode);
        assertTrue(messages.await(ECVoiceMeetingMemberForbidOpt.class).getForbid().canSpeak());
    }

    @Test
    public void exitMeeting() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        String callId = CallRecordUtil.getValue("com.ccp.phone.meeting_call_id");
        // exitMeeting takes no callback, so its outcome is read from the CUT message and the state
        // of the call.
        manager.exitMeeting(ECMeetingType.MEETING_MULTI_VOICE);
        ECVoiceMeetingMsg cut = messages.await(ECVoiceMeetingMsg.class);
        assertEquals(ECVoiceMeetingMsg.ECVoiceMeetingMsgType.CUT, cut.getMsgType());
        assertEquals(meetingNo, cut.getMeetingNo());
        assertEquals(-1, IVoIPNative.getCallType(callId));
    }

    @Test
    public void dismissMeeting() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VOICE);
        Result dismissed = new Result();
        manager.deleteMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, meetingNo, (error, no) -> {
            dismissed.meetingNo = no;
            dismissed.error = error;
        });
        assertEquals(200, await(dismissed).error.errorCode);
        assertEquals(meetingNo, dismissed.meetingNo);
        // Dismissing must produce both DELETE and CUT messages; containsAll does not check their
        // order.
        await(() -> messages.received.stream().filter(m -> m instanceof ECVoiceMeetingMsg)
                .map(m -> ((ECVoiceMeetingMsg) m).getMsgType()).toList()
                .containsAll(List.of(ECVoiceMeetingMsg.ECVoiceMeetingMsgType.DELETE,
                        ECVoiceMeetingMsg.ECVoiceMeetingMsgType.CUT)));
        // The dismissed meeting must have no members left, and the meeting call must be gone.
        assertTrue(IMeetingNativeInterface.members(meetingNo).isEmpty());
        assertEquals(-1, IVoIPNative.getCallType(CallRecordUtil.getValue("com.ccp.phone.meeting_call_id")));
    }

    @Test
    public void videoMeetingMessageReachesMeetingListener() {
        String meetingNo = meeting(ECMeetingType.MEETING_MULTI_VIDEO);
        IMeetingNativeInterface.memberJoins(meetingNo, "1002");
        IMeetingNativeInterface.memberPublishesVideo(meetingNo, "1002", true);
        // A member starting to publish reaches the meeting listener as a VIDEO_FRAME_ACTION
        // message.
        ECVideoMeetingVideoFrameActionMsg frame = messages.await(ECVideoMeetingVideoFrameActionMsg.class);
        assertEquals(ECVideoMeetingMsg.ECVideoMeetingMsgType.VIDEO_FRAME_ACTION, frame.getMsgType());
        assertEquals(meetingNo, frame.getMeetingNo());
        assertEquals("1002", frame.getWho());
        assertTrue(frame.isPublish());
        assertTrue(frame.getPort() > 0);
        // The address in the message must match what CallRecordUtil resolves for 1002, as ip:port.
        assertEquals(frame.getIp() + ":" + frame.getPort(), CallRecordUtil.resolveAddress("1002"));
    }
}
