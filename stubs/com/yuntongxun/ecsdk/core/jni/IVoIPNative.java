/*
 * Stand-in for the SDK's native VoIP engine and the peers and server it talks to. Its natives
 * return call ids and codes (0 done, -1 no such call), and through the callback CallService
 * registers (setVoIPCallBackParams, found by name and JNI signature) it reports, on the main
 * thread, the events the other side would send for what was asked: an outgoing call proceeds
 * (10), rings (3) and is answered (4), or fails as busy (1) when setPeerBusy made the number
 * busy; an answered incoming call is answered (4); a released or rejected call is released (7);
 * a held call is held (5). deliverIncomingCall, releaseFromPeer and setPeerBusy let a test or run
 * act as the peer: ring this device (2), hang up (7), be busy. No media flows: mute, loudspeaker
 * and codecs are kept as settings, and the statistics count only time.
 */
package com.yuntongxun.ecsdk.core.jni;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.CameraInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IVoIPNative {

    private static final class Call {
        final String id;
        final String peer;
        final boolean incoming;
        final String userData;
        final long startTime = System.currentTimeMillis();
        int type;

        Call(String id, String peer, int type, boolean incoming, String userData) {
            this.id = id;
            this.peer = peer;
            this.type = type;
            this.incoming = incoming;
            this.userData = userData;
        }
    }

    private static Object callbackTarget;
    private static Method callbackMethod;
    private static final Map<String, Call> calls = new LinkedHashMap<String, Call>();
    private static final Set<Integer> disabledCodecs = new HashSet<Integer>();
    private static final Set<String> busyPeers = new HashSet<String>();
    private static int nextId;
    private static int nextSerial;
    private static boolean mute;
    private static boolean loudspeaker;

    // ---- the test and run API: what a peer does ----

    /**
     * A peer calls this device: the engine reports an incoming call (event 2). callType is the
     * engine's type (the CallType ordinal); userData is what the peer sent with the call
     * ("tel=..;nickname=..") or null. Returns the call id.
     */
    public static synchronized String deliverIncomingCall(String caller, int callType, String userData) {
        Call call = new Call(newCallId(), caller, callType, true, userData);
        calls.put(call.id, call);
        try {
            JSONObject param = new JSONObject().put("callId", call.id).put("caller", caller).put("callType", callType);
            report(2, call.id, param.toString(), 200);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return call.id;
    }

    /** Makes a number busy (or free again): a call to it fails with reason 175486 after proceeding. */
    public static synchronized void setPeerBusy(String number, boolean busy) {
        if (busy) {
            busyPeers.add(number);
        } else {
            busyPeers.remove(number);
        }
    }

    /** The peer hangs up: the engine reports the call released (7). False for no such call. */
    public static synchronized boolean releaseFromPeer(String callId) {
        if (calls.remove(callId) == null) {
            return false;
        }
        report(7, callId, null, 200);
        return true;
    }

    /** A meeting ended: each call in it (to its number, or the invitation naming it) is released (7). */
    static synchronized void releaseMeetingCalls(String meetingNo) {
        for (Call call : new ArrayList<Call>(calls.values())) {
            if (call.peer.equals(meetingNo) || meetingNo.equals(IMeetingNativeInterface.meetingOf(call.userData))) {
                releaseFromPeer(call.id);
            }
        }
    }

    // ---- the callback ----

    public static synchronized int setVoIPCallBackParams(Object target, String methodName, String signature) {
        Method m = findMethod(target, methodName, signature);
        if (m == null) {
            return -1;
        }
        callbackTarget = target;
        callbackMethod = m;
        return 0;
    }

    /** The method of the target's class with that name and JNI signature, made callable; or null. */
    static Method findMethod(Object target, String methodName, String signature) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(methodName) && signature.equals(signatureOf(m))) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    private static String signatureOf(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(descriptor(p));
        }
        return sb.append(')').append(descriptor(m.getReturnType())).toString();
    }

    private static String descriptor(Class<?> c) {
        if (c == int.class) return "I";
        if (c == boolean.class) return "Z";
        if (c == long.class) return "J";
        if (c == char.class) return "C";
        if (c == float.class) return "F";
        if (c == void.class) return "V";
        if (c.isArray()) return "[" + descriptor(c.getComponentType());
        return "L" + c.getName().replace('.', '/') + ";";
    }

    /** Sends an event to the registered callback on the main thread, after what was posted before. */
    private static void report(int event, String callId, String param, int reason) {
        invokeOnMain(callbackTarget, callbackMethod, event, callId, param, reason);
    }

    /** Calls the target's method on the main thread, after what was posted before; no target, no call. */
    static void invokeOnMain(final Object target, final Method method, final Object... args) {
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        });
    }

    private static String newCallId() {
        return String.format("%016x%08d", System.currentTimeMillis(), ++nextId);
    }

    private static String response(int statusCode) {
        try {
            JSONObject json = new JSONObject().put("statusCode", statusCode);
            if (statusCode == 200) {
                json.put("serialNumber", ++nextSerial);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int code(String callId) {
        return callId != null && calls.containsKey(callId) ? 0 : -1;
    }

    // ---- calls ----

    /** An empty number reaches nobody: no call id. */
    public static synchronized String makeCall(int callType, String called) {
        if (called == null || called.isEmpty()) {
            return null;
        }
        Call call = new Call(newCallId(), called, callType, false, "servercallid=" + newCallId());
        report(10, call.id, null, 200);
        if (busyPeers.contains(called)) {
            report(1, call.id, null, 175486);
            return call.id;
        }
        calls.put(call.id, call);
        report(3, call.id, null, 200);
        report(4, call.id, null, 200);
        return call.id;
    }

    public static int acceptCall(String callId, int callType) {
        Call call;
        synchronized (IVoIPNative.class) {
            call = calls.get(callId);
            if (call == null || !call.incoming) {
                return -1;
            }
            report(4, callId, null, 200);
        }
        IMeetingNativeInterface.callAccepted(call.userData); // out of this lock: the meetings' lock comes first
        return 0;
    }

    public static synchronized int rejectCall(String callId, int reason) {
        if (calls.remove(callId) == null) {
            return -1;
        }
        report(7, callId, null, reason);
        return 0;
    }

    public static synchronized int releaseCall(String callId, int reason) {
        if (calls.remove(callId) == null) {
            return -1;
        }
        report(7, callId, null, 200);
        return 0;
    }

    public static synchronized String pauseCall(String callId) {
        if (code(callId) != 0) {
            return response(404);
        }
        report(5, callId, null, 200);
        return response(200);
    }

    public static synchronized String resumeCall(String callId) {
        if (code(callId) != 0) {
            return response(404);
        }
        report(90031, callId, "{\"type\":0}", 200);
        return response(200);
    }

    /** The peer takes the switch: the response (12) carries the new type. */
    public static synchronized int requestSwitchCallMediaType(String callId, int type) {
        Call call = calls.get(callId);
        if (call == null) {
            return -1;
        }
        call.type = type;
        report(12, callId, null, type);
        return 0;
    }

    public static synchronized int responseSwitchCallMediaType(String callId, int action) {
        return code(callId);
    }

    public static synchronized int getCallType(String callId) {
        Call call = calls.get(callId);
        return call == null ? -1 : call.type;
    }

    /** The data that came with the call (any mode): the server's call id, or what the peer sent. */
    public static synchronized String getUserData(int mode, String callId) {
        Call call = calls.get(callId);
        return call == null || call.userData == null ? "" : call.userData;
    }

    public static synchronized int enableRingBackTone(String callId) {
        return code(callId);
    }

    public static synchronized int sendDTMF(String callId, char dtmf) {
        return code(callId);
    }

    public static synchronized String queryCall() {
        return calls.isEmpty() ? "" : calls.keySet().iterator().next();
    }

    public static synchronized String getStatsReports() {
        JSONArray report = new JSONArray();
        try {
            for (Call call : calls.values()) {
                report.put(new JSONObject().put("callId", call.id).put("peer", call.peer).put("type", call.type));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return report.toString();
    }

    /** No media flows, so every counter is 0. */
    public static synchronized String getCallStatistics(String callId, boolean isAll) {
        if (code(callId) != 0) {
            return null;
        }
        return "{\"fractionLost\":0,\"cumulativeLost\":0,\"extendedMax\":0,\"jitterSamples\":0,\"rttMs\":0,"
                + "\"bytesSent\":0,\"packetsSent\":0,\"bytesReceived\":0,\"packetsReceived\":0}";
    }

    public static synchronized String getNetworkStatistic(String callId) {
        Call call = calls.get(callId);
        if (call == null) {
            return null;
        }
        long seconds = (System.currentTimeMillis() - call.startTime) / 1000;
        return "{\"duration\":" + seconds + ",\"mobileTx\":0,\"mobileRx\":0,\"wifiTx\":0,\"wifiRx\":0}";
    }

    public static synchronized String makeCallBack(String caller, String called, String callerDisplay,
            String calledDisplay, String userData, int type) {
        return response(called == null || called.isEmpty() ? 400 : 200);
    }

    public static synchronized String inviteJoinThreePartConf(String callId, String receiver, String serviceId) {
        return response(code(callId) == 0 ? 200 : 404);
    }

    public static synchronized String sendCmdToRest(int method, String url, String userData) {
        return response(url == null || url.isEmpty() ? 400 : 200);
    }

    // ---- audio ----

    public static synchronized int setMute(boolean on) {
        mute = on;
        return 0;
    }

    public static synchronized boolean getMuteStatus() {
        return mute;
    }

    public static synchronized int enableLoudsSpeaker(boolean on) {
        loudspeaker = on;
        return 0;
    }

    public static synchronized boolean getLoudsSpeakerStatus() {
        return loudspeaker;
    }

    public static synchronized int setCodecEnabled(int codec, boolean enable) {
        if (enable) {
            disabledCodecs.remove(codec);
        } else {
            disabledCodecs.add(codec);
        }
        return 0;
    }

    public static synchronized boolean getCodecEnabled(int codec) {
        return !disabledCodecs.contains(codec);
    }

    public static int setAudioCodecPacsizeScale(float scale) {
        return 0;
    }

    public static synchronized int setPlayoutGain(String callId, float gain) {
        return code(callId);
    }

    public static synchronized int setAudioMicrophoneGain(String callId, float gain) {
        return code(callId);
    }

    public static synchronized int setEasyMagicSound(String callId, boolean enable, int enhanced) {
        return code(callId);
    }

    public static synchronized int setMagicSound(String callId, boolean enable, int pitch, int tempo) {
        return code(callId);
    }

    public static synchronized int setSoftSpeak(String callId, boolean on) {
        return code(callId);
    }

    public static synchronized int resetMicCapture(String callId, boolean on) {
        return code(callId);
    }

    public static int setCodecRed(int on) {
        return 0;
    }

    public static int setSrtpEnable(int transmitter, int receiver) {
        return 0;
    }

    public static int setNatTraversal(boolean on) {
        return 0;
    }

    public static int startRecordMicrophone(String filePath) {
        return 0;
    }

    public static int stopRecordMicrophone() {
        return 0;
    }

    public static synchronized int startRecordPlayout(String callId, String filePath) {
        return code(callId);
    }

    public static int stopRecordPlayout(String callId) {
        return 0;
    }

    public static int startRecordSendVoice(String filePath) {
        return 0;
    }

    public static int stopRecordSendVoice() {
        return 0;
    }

    // ---- video ----

    /** The device's cameras as the Camera API lists them; no capture sizes are probed. */
    public static CameraInfo[] getCameraInfo() {
        int count = android.hardware.Camera.getNumberOfCameras();
        List<CameraInfo> infos = new ArrayList<CameraInfo>();
        for (int i = 0; i < count; i++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            CameraInfo camera = new CameraInfo();
            camera.name = "Camera " + i + ", Facing "
                    + (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
                    + ", Orientation " + info.orientation;
            infos.add(camera);
        }
        return infos.toArray(new CameraInfo[0]);
    }

    public static int selectCamera(int cameraIndex, int capabilityIndex, int fps, int rotate, boolean force, float scale) {
        return cameraIndex >= 0 && cameraIndex < android.hardware.Camera.getNumberOfCameras() ? 0 : -1;
    }

    public static int setVideoView(String user) {
        return 0;
    }

    public static int setVideoViewFull(String remoteId, String localId, String remoteShareId, String localShareId) {
        return 0;
    }

    public static synchronized int resetVideoView(String callId, String user) {
        return code(callId);
    }

    public static int setVideoBitRates(int bitRates) {
        return 0;
    }

    public static int setBeautyFilter(boolean on) {
        return 0;
    }

    public static int setRequestKeyFrameMode(int mode) {
        return 0;
    }

    public static synchronized int setLocalCamera(String callId, boolean on) {
        return code(callId);
    }

    public static synchronized int setLocalShareDevice(String callId, boolean on) {
        return code(callId);
    }

    /** No video is decoded here: no snapshot. */
    public static int getLocalVideoSnapshot(String callId, String filePath) {
        return -1;
    }

    public static int getRemoteVideoSnapshot(String callId, String filePath) {
        return -1;
    }
}
