/*
 * Exercises ECDevice, the SDK's static entry point, and its call and setup managers under
 * Robolectric. Tests initialise the device and sign in with FORCE_LOGIN params, idling the main
 * looper after each step so posted callbacks run, then record call events with a Calls listener;
 * unInitial after every test resets that shared static state. IVoIPNative's static helpers let a
 * test deliver an incoming call, mark a peer busy, hang up from the peer side and read back mute,
 * loudspeaker and call type. For the tone tests, every descriptor-opened media source maps to
 * one-second ShadowMediaPlayer media, so idleFor of two seconds plays a tone to its end.
 */
package com.yuntongxun.ecsdk;

import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_ALERTING;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_ANSWERED;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_FAILED;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_PROCEEDING;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_RELEASED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.CallActions;
import com.yuntongxun.ecsdk.core.call.CallService;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The SDK's public API as the plug-ins call it: sign-in and one-to-one calls over the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone: no app whose call plug-in takes the calls
public class ECDeviceCallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the events the call manager reports. */
    static final class Calls implements ECVoIPCallManager.OnVoIPListener {
        /**
         * Each onCallEvents call appends here in arrival order; states() maps the events to their
         * call states, and last() needs at least one event.
         */
        final List<ECVoIPCallManager.VoIPCall> events = new ArrayList<>();

        List<ECVoIPCallManager.ECCallState> states() {
            return events.stream().map(c -> c.callState).toList();
        }

        ECVoIPCallManager.VoIPCall last() {
            return events.get(events.size() - 1);
        }

        /**
         * Only call events are recorded; the other callbacks are ignored.
         */
        @Override public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) { events.add(voipCall); }
        @Override public void onDtmfReceived(String callId, char dtmf) { }
        @Override public void onSwitchCallMediaTypeRequest(String callId, ECVoIPCallManager.CallType t) { }
        @Override public void onSwitchCallMediaTypeResponse(String callId, ECVoIPCallManager.CallType t) { }
        @Override public void onVideoRatioChanged(VideoRatio videoRatio) { }
        @Override public void onMediaDestinationChanged(VoipMediaChangedInfo info) { }
    }

    /** Records the connect states ECDevice reports. */
    static final class Connect implements ECDevice.OnECDeviceConnectListener {
        /**
         * Hold the last onConnectState values; both stay null until the SDK reports a state.
         */
        ECDevice.ECConnectState state;
        ECError error;

        @Override public void onConnect() { }
        @Override public void onDisconnect(ECError error) { }
        @Override public void onConnectState(ECDevice.ECConnectState s, ECError e) { state = s; error = e; }
    }

    @After
    public void unInitial() {
        // Resets the SDK and lets posted work run, so the next test starts uninitialised, as
        // initialAndSignIn checks.
        ECDevice.unInitial();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initial() {
        // An array, since the anonymous listener cannot assign a local; the assertion after idle()
        // checks that initialisation finished.
        boolean[] ready = {false};
        ECDevice.initial(app, new ECDevice.InitListener() {
            @Override public void onInitialized() { ready[0] = true; }
            // Any initialisation error fails the test at once.
            @Override public void onError(Exception exception) { fail(exception.toString()); }
        });
        idle();
        assertTrue(ready[0]);
    }

    /**
     * Only the user id varies; validate() rejects an empty one, as signInWithEmptyAccountFails
     * shows.
     */
    private static ECInitParams params(String userId) {
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(userId);
        params.setAppKey("appkey");
        params.setToken("token");
        params.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
        params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        return params;
    }

    private Connect signIn(String userId) {
        initial();
        Connect connect = new Connect();
        // The connect listener is set before login so that the state reported during idle() is
        // caught.
        ECDevice.setOnDeviceConnectListener(connect);
        ECDevice.login(params(userId));
        idle();
        return connect;
    }

    private static Calls listen() {
        Calls calls = new Calls();
        // Needs an initialised device, since the call manager is null before that.
        ECDevice.getECVoIPCallManager().setOnVoIPCallListener(calls);
        return calls;
    }

    /** Signs in with one of the app's tones (its assets, each a second long), set by setTone. */
    private Calls signInWithTone(String tone, BiConsumer<ECVoIPSetupManager, String> setTone) {
        // Every descriptor-opened source becomes the key tone, and its media info gives 1000 ms of
        // duration with no preparation delay, so a tone ends after one second of looper time.
        DataSource.setFileDescriptorTransform((fd, offset) -> "tone"); // the tones are all the player opens by descriptor
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("tone"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        signIn("1001");
        setTone.accept(ECDevice.getECVoIPSetupManager(), "assets://" + tone);
        return listen();
    }

    private List<Intent> incomingCalls() {
        List<Intent> received = new ArrayList<>();
        // With no scheduler, onReceive runs on the main thread, and
        // CallService.INCOMING_CALL_PERMISSION is required of the sender; the list fills as later
        // idles deliver broadcasts.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { received.add(intent); }
        }, new IntentFilter(CallActions.ACTION_INCOMING_CALL), CallService.INCOMING_CALL_PERMISSION, null);
        return received;
    }

    @Test
    public void initialAndSignIn() {
        assertFalse(ECDevice.isInitialized());
        assertNull(ECDevice.getECVoIPCallManager());
        assertTrue(params("1001").validate());
        Connect connect = signIn("1001");
        assertTrue(ECDevice.isInitialized());
        assertNotNull(ECDevice.getECVoIPCallManager());
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, connect.state);
        // A successful sign-in reports error code 200 together with CONNECT_SUCCESS.
        assertEquals(200, connect.error.errorCode);
    }

    @Test
    public void signInWithEmptyAccountFails() {
        assertFalse(params("").validate());
        Connect connect = signIn("");
        assertEquals(ECDevice.ECConnectState.CONNECT_FAILED, connect.state);
        // An empty user id fails validation, and the connect state reports a code other than 200.
        assertNotEquals(200, connect.error.errorCode);
    }

    @Test
    public void voiceCallIsAnsweredThenReleased() {
        signIn("1001");
        Calls calls = listen();
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        // makeCall returns the call id synchronously; the three progress events are read after the
        // looper runs.
        String callId = manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1002");
        assertNotNull(callId);
        idle();
        assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED), calls.states());
        ECVoIPCallManager.VoIPCall answered = calls.last();
        assertEquals(callId, answered.callId);
        assertEquals("1002", answered.called);
        assertEquals(ECVoIPCallManager.ECCallDirect.EC_OUTGOING, answered.direct);
        assertEquals(ECVoIPCallManager.CallType.VOICE, answered.callType);
        assertEquals(callId, manager.getCurrentCall());

        manager.releaseCall(callId);
        idle();
        assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_RELEASED), calls.states());
        assertEquals(callId, calls.last().callId);
        // After release the engine reports type -1 for the id, and there is no current call.
        assertEquals(-1, IVoIPNative.getCallType(callId));
        assertNull(manager.getCurrentCall());
    }

    @Test
    public void incomingCallIsAnswered() {
        signIn("1001");
        Calls calls = listen();
        List<Intent> incoming = incomingCalls();
        // Takes the caller, call type 0 (which the broadcast carries as VOICE) and a remote string
        // that arrives split at semicolons into the remote array extra.
        String callId = IVoIPNative.deliverIncomingCall("1003", 0, "tel=13800000000;nickname=Li");
        idle();
        assertEquals(1, incoming.size());
        Intent intent = incoming.get(0);
        assertEquals(callId, intent.getStringExtra("com.ccp.phone.callId"));
        assertEquals("1003", intent.getStringExtra("com.ccp.phone.caller"));
        assertEquals(ECVoIPCallManager.CallType.VOICE, intent.getSerializableExtra("com.ccp.phone.call_type", ECVoIPCallManager.CallType.class));
        assertArrayEquals(new String[] {"tel=13800000000", "nickname=Li"}, intent.getStringArrayExtra("com.ccp.phone.remote"));
        // An incoming call produces only the broadcast; the listener sees nothing until the call
        // is accepted.
        assertTrue(calls.events.isEmpty());

        ECDevice.getECVoIPCallManager().acceptCall(callId);
        idle();
        // Accepting yields one ANSWERED event, marked incoming, with 1003 as caller.
        assertEquals(List.of(ECCALL_ANSWERED), calls.states());
        assertEquals(ECVoIPCallManager.ECCallDirect.EC_INCOMING, calls.last().direct);
        assertEquals("1003", calls.last().caller);
    }

    @Test
    public void incomingCallIsRejected() {
        signIn("1001");
        Calls calls = listen();
        List<Intent> incoming = incomingCalls();
        String callId = IVoIPNative.deliverIncomingCall("1003", 0, null);
        idle();
        assertEquals(1, incoming.size());

        // Rejecting with reason 3 yields a single RELEASED event and frees the device.
        ECDevice.getECVoIPCallManager().rejectCall(callId, 3);
        idle();
        assertEquals(List.of(ECCALL_RELEASED), calls.states());
        assertEquals(callId, calls.last().callId);
        assertEquals(-1, IVoIPNative.getCallType(callId));
        assertNull(ECDevice.getECVoIPCallManager().getCurrentCall());
    }

    @Test
    public void muteAndLoudspeakerReachTheEngineAndAreResetByTheNextCall() {
        signIn("1001");
        ECVoIPSetupManager setup = ECDevice.getECVoIPSetupManager();
        // Both setters return 0 and set the flags read back from IVoIPNative and from the setup
        // manager.
        assertEquals(0, setup.setMute(true));
        assertEquals(0, setup.enableLoudSpeaker(true));
        assertTrue(IVoIPNative.getMuteStatus());
        assertTrue(IVoIPNative.getLoudsSpeakerStatus());
        assertTrue(setup.getMuteStatus());
        assertTrue(setup.getLoudSpeakerStatus());

        ECDevice.getECVoIPCallManager().makeCall(ECVoIPCallManager.CallType.VOICE, "1002");
        idle();
        // Starting a new call sets both flags back to false.
        assertFalse(setup.getMuteStatus());
        assertFalse(setup.getLoudSpeakerStatus());
    }

    @Test
    public void aBusyDeviceFailsASecondCallAndRejectsAnIncomingOne() {
        signIn("1001");
        Calls calls = listen();
        List<Intent> incoming = incomingCalls();
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        String first = manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1002");
        idle();

        // A second outgoing call while the first is answered fails with reason 170486 and leaves
        // the first as the current call.
        manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1004");
        idle();
        assertEquals(ECCALL_FAILED, calls.last().callState);
        assertEquals(170486, calls.last().reason);

        String other = IVoIPNative.deliverIncomingCall("1003", 0, null);
        idle();
        // An incoming call while busy raises no broadcast, and its type reads -1 at once.
        assertTrue(incoming.isEmpty());
        assertEquals(-1, IVoIPNative.getCallType(other));
        assertEquals(first, manager.getCurrentCall());
        assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_FAILED), calls.states());
    }

    @Test
    public void aBusyPeerFailsTheCallAndTheEndOfTheBusyToneReleasesIt() {
        Calls calls = signInWithTone("busy.ogg", (setup, path) -> setup.setBusyRingTone(true, path));
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        // The busy flag lives in IVoIPNative's static state, so the finally block clears it for
        // the other tests.
        IVoIPNative.setPeerBusy("1005", true);
        try {
            manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1005");
            idle();
            // A busy peer gives PROCEEDING then FAILED with reason 175486; RELEASED comes only
            // after the one-second busy tone has run, which the two-second idleFor covers.
            assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_FAILED), calls.states());
            assertEquals(175486, calls.last().reason);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_FAILED, ECCALL_RELEASED), calls.states());
        } finally {
            IVoIPNative.setPeerBusy("1005", false);
        }
        // The device is free again: the next call's first event, at index 3, is PROCEEDING.
        manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1002");
        idle();
        assertEquals(ECCALL_PROCEEDING, calls.events.get(3).callState);
    }

    @Test
    public void aPeerHangupPlaysTheHangupToneThenReleasesAndFreesTheDevice() {
        Calls calls = signInWithTone("playend.mp3", (setup, path) -> setup.setHangUpRingUrl(true, path));
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        String callId = manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1002");
        idle();

        // releaseFromPeer returns true for a live call; while the hang-up tone plays, the last
        // state stays ANSWERED.
        assertTrue(IVoIPNative.releaseFromPeer(callId));
        idle();
        assertEquals(ECCALL_ANSWERED, calls.last().callState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_RELEASED), calls.states());

        // After the release a new call gets an id and proceeds, as event index 4.
        assertNotNull(manager.makeCall(ECVoIPCallManager.CallType.VOICE, "1002"));
        idle();
        assertEquals(ECCALL_PROCEEDING, calls.events.get(4).callState);
    }
}
