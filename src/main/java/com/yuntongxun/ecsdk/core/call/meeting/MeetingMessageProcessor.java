/*
 * Turns each raw meeting message from the engine into side effects and UI deliveries.
 * processMessage maps the engine's type code to an ECMeetingType, parses the JSON, lets the event
 * listener react to meeting ends and video-view changes, then passes the text on through deliver.
 * The listener and UI callback are fields set after construction and cleared by release; each use
 * copies the field to a local first, and a missing one means that step is skipped or only logged.
 * parseMessage is a separate static path that builds typed message objects from the same text,
 * sharing read and whos.
 */
package com.yuntongxun.ecsdk.core.call.meeting;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.call.CallMeetingService;
import com.yuntongxun.ecsdk.core.ipc.MeetingUiCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRemoveMemberMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingVideoFrameActionMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingDeleteMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRemoveMemberMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the messages the server sends about the meetings,
 * {"meetingNo":"..","var":"join","who":["1002"],"mobile":false,"speak":true,"ip":"..","port":0,"publish":false}
 * with var one of join, exit, remove, delete, speak, reject, frame (a member's video started or
 * stopped) and cut (this device's connection ended). It tells the listener when a meeting is over
 * for this device (dismissed, or this user removed) and when a video member's picture starts or
 * stops, keeps the members' video addresses, and hands each message on to the UI callback (a
 * meeting's end before this device leaves it, so that its cut comes after).
 */
public class MeetingMessageProcessor {

    private static final String TAG = ECLogger.getLogTag(MeetingMessageProcessor.class);

    public interface OnMeetingEventListener {
        void onMeetingOver(String meetingNo, ECMeetingType meetingType);

        void onInitCaptureView(String meetingNo, String account, ECMeetingType meetingType);

        void onReleaseCaptureView(String meetingNo, String account, ECMeetingType meetingType);
    }

    /** The service whose meetings' messages this reads. */
    private final CallMeetingService service;
    private OnMeetingEventListener listener;
    private MeetingUiCallback uiCallback;

    public MeetingMessageProcessor(CallMeetingService service) {
        this.service = service;
    }

    public void setListener(OnMeetingEventListener listener) {
        this.listener = listener;
    }

    public void setUiCallback(MeetingUiCallback callback) {
        this.uiCallback = callback;
    }

    public void release() {
        listener = null;
        uiCallback = null;
    }

    /** The type the engine names by the code. */
    static ECMeetingType typeOf(int code) {
        // Linear scan over every ECMeetingType. The first type whose engine code equals code wins,
        // and an unknown code gives null, which processMessage treats as a message to drop.
        for (ECMeetingType type : ECMeetingType.values()) {
            if (CallMeetingService.getMeetingTypeCode(type) == code) {
                return type;
            }
        }
        return null;
    }

    /** A message the server sent for a meeting of the type the engine's code names. */
    public void processMessage(int typeCode, String message) {
        ECMeetingType type = typeOf(typeCode);
        JSONObject json = read(message);
        // A code with no type, or text that is not a JSON object, ends here with only a log line:
        // neither the listener nor the UI hears of it.
        if (type == null || json == null) {
            ECLogger.error(TAG, "drop meeting message of type %d : %s", typeCode, message);
            return;
        }
        // optString gives an empty string for a missing key, so var and meetingNo are never null
        // and the equals checks below cannot throw.
        String var = json.optString("var");
        String meetingNo = json.optString("meetingNo");
        // Only the first entry of the who array drives the decisions below. For a message without
        // who it is the empty string, so who is never null.
        String who = firstWho(json);
        boolean video = type == ECMeetingType.MEETING_MULTI_VIDEO || type == ECMeetingType.MEETING_SHARED;
        OnMeetingEventListener eventListener = listener;
        if (eventListener != null) {
            // The meeting is over for this device when it is deleted, or when the removed member
            // is this user. Removal of anyone else falls through to the plain delivery at the end.
            if ("delete".equals(var) || ("remove".equals(var) && who.equals(AccountConfig.getUserId()))) {
                // The UI gets the message before onMeetingOver runs, and the return prevents a
                // second delivery, so each message reaches the UI once.
                deliver(type, message);
                eventListener.onMeetingOver(meetingNo, type);
                return;
            } else if (video && ("join".equals(var) || "frame".equals(var))) {
                if (json.has("ip")) {
                    CallRecordUtil.recordAddress(who, json.optString("ip") + ":" + json.optInt("port"));
                }
                // publish true starts the member's view for both join and frame. publish false
                // releases it only for frame, so a join without publishing opens nothing.
                if (json.optBoolean("publish")) {
                    eventListener.onInitCaptureView(meetingNo, who, type);
                } else if ("frame".equals(var)) {
                    eventListener.onReleaseCaptureView(meetingNo, who, type);
                }
            } else if (video && "exit".equals(var)) {
                eventListener.onReleaseCaptureView(meetingNo, who, type);
            }
        }
        deliver(type, message);
    }

    /** Tells the UI that this device's connection to the meeting ended (a cut message). */
    public void sendMeetingMessage(ECMeetingType type, String meetingNo) {
        // Nothing is sent for a null type or for a number that StringUtil.isNullOrNil rejects.
        if (type == null || StringUtil.isNullOrNil(meetingNo)) {
            return;
        }
        try {
            // The built text has only meetingNo and var, so for voice and video meetings
            // parseMessage reads it as a CUT message.
            deliver(type, new JSONObject().put("meetingNo", meetingNo).put("var", "cut").toString());
        } catch (JSONException e) {
            ECLogger.printErrStackTrace(TAG, e, "build cut message");
        }
    }

    private void deliver(ECMeetingType type, String message) {
        MeetingUiCallback callback = uiCallback;
        if (callback == null) {
            ECLogger.error(TAG, "deliver meeting message error , ui callback null");
            return;
        }
        try {
            // The UI gets the ordinal of the type, not the engine code processMessage started
            // from. A remote failure is logged and the message is dropped.
            callback.onReceiveMeetingMsg(type.ordinal(), message);
        } catch (RemoteException e) {
            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on onReceiveMeetingMsg");
        }
    }

    private static JSONObject read(String message) {
        try {
            // Any text that does not parse as a JSON object gives null rather than an exception.
            return new JSONObject(StringUtil.nullAsNil(message));
        } catch (JSONException e) {
            return null;
        }
    }

    private static String[] whos(JSONObject json) {
        // optJSONArray gives null when who is missing or is not an array, which yields an empty
        // result. Each entry is stripped of a known account prefix, so app$1002 becomes 1002 when
        // app is the account prefix.
        JSONArray array = json.optJSONArray("who");
        String[] whos = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < whos.length; i++) {
            whos[i] = MeetingMemberParser.stripPrefix(array.optString(i));
        }
        return whos;
    }

    private static String firstWho(JSONObject json) {
        String[] whos = whos(json);
        return whos.length > 0 ? whos[0] : "";
    }

    /**
     * The message as its class: an ECVoiceMeetingMsg, an ECVideoMeetingMsg (video and shared
     * meetings) or an ECInterPhoneMeetingMsg, each of the subclass its var names; null for text
     * that is no message.
     */
    public static Object parseMessage(ECMeetingType type, String message) {
        JSONObject json = read(message);
        if (type == null || json == null) {
            return null;
        }
        String no = json.optString("meetingNo");
        String var = json.optString("var");
        String who = firstWho(json);
        boolean mobile = json.optBoolean("mobile");
        boolean speak = json.optBoolean("speak", true);
        if (type == ECMeetingType.MEETING_INTERCOM) {
            return new ECInterPhoneMeetingMsg(no);
        }
        if (type == ECMeetingType.MEETING_MULTI_VOICE) {
            // var is never null here because optString defaults to the empty string, so the string
            // switch cannot throw. An unknown var, including frame for a voice meeting, gives
            // null.
            switch (var) {
                case "join":
                    return new ECVoiceMeetingJoinMsg(no, mobile, whos(json), speak);
                case "exit":
                    return new ECVoiceMeetingExitMsg(no, mobile, whos(json));
                case "remove":
                    return new ECVoiceMeetingRemoveMemberMsg(no, mobile, who);
                case "delete":
                    return new ECVoiceMeetingDeleteMsg(no);
                case "speak":
                    return new ECVoiceMeetingMemberForbidOpt(no, mobile, who, speak);
                case "reject":
                    return new ECVoiceMeetingRejectMsg(no, mobile, who);
                case "cut":
                    return new ECVoiceMeetingMsg(ECVoiceMeetingMsg.ECVoiceMeetingMsgType.CUT, no, mobile);
                default:
                    return null;
            }
        }
        // Every type other than intercom and multi-voice, shared meetings included, is read as a
        // video message. ip, port and publish default to empty, 0 and false.
        String ip = json.optString("ip");
        int port = json.optInt("port");
        boolean publish = json.optBoolean("publish");
        switch (var) {
            case "join":
                return new ECVideoMeetingJoinMsg(no, whos(json), mobile, ip, port, publish);
            case "exit":
                return new ECVideoMeetingExitMsg(no, whos(json));
            case "remove":
                return new ECVideoMeetingRemoveMemberMsg(no, who);
            case "delete":
                return new ECVideoMeetingMsg(ECVideoMeetingMsg.ECVideoMeetingMsgType.DELETE, no);
            case "speak":
                return new ECVideoMeetingMemberForbidOpt(no, who, speak);
            case "reject":
                return new ECVideoMeetingRejectMsg(no, who);
            case "frame":
                return new ECVideoMeetingVideoFrameActionMsg(no, who, publish, ip, port);
            case "cut":
                return new ECVideoMeetingMsg(ECVideoMeetingMsg.ECVideoMeetingMsgType.CUT, no);
            default:
                return null;
        }
    }
}
