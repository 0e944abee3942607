/*
 * Turns each ECMeetingManager call into a CallMeetingService request and routes the results back.
 * request parses the service's immediate answer: on success it stores the listener in pending
 * under the answer's serial number, and any other answer is reported at once. ServiceCallback
 * later takes the Pending entry by serial number and hands it to notifyResult, which picks the
 * callback by the listener's interface on the main thread. Member video requests skip pending:
 * their listeners sit in frameListeners by account, and the address is stored in CallRecordUtil so
 * a cancel can reuse it.
 */
package com.yuntongxun.ecsdk.core.call;

import android.view.View;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECVoipAccount;
import com.yuntongxun.ecsdk.OnMeetingListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingMemberParser;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingMessageProcessor;
import com.yuntongxun.ecsdk.core.ipc.MeetingServiceCallback;
import com.yuntongxun.ecsdk.core.ipc.MeetingUiCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's ECMeetingManager over CallMeetingService. Each request keeps its listener under the
 * serial number the service's answer gives, and the service's callback hands the result to it;
 * an answer that is no success goes to the listener at once with its code. The meeting messages
 * the service passes on reach the OnMeetingListener. Listeners are called on the main thread.
 */
public class MeetingManagerImpl implements ECMeetingManager {

    private static final String TAG = ECLogger.getLogTag(MeetingManagerImpl.class);

    /** A request waiting for its result. */
    private static final class Pending {
        /**
         * Held as an Object because requests of every kind share one map, and notifyResult picks
         * the callback with instanceof.
         */
        final Object listener;
        /**
         * The meeting number the caller passed, null for a create; it is used when the result
         * itself carries none.
         */
        final String meetingNo;

        Pending(Object listener, String meetingNo) {
            this.listener = listener;
            this.meetingNo = meetingNo;
        }
    }

    private final CallMeetingService meetingService;
    private final VoIPCallManagerImpl voipManager;
    /**
     * Caller threads and the threads the service callbacks run on both use this map, so every
     * access locks on it. An entry lives from a successful answer until the result with its serial
     * number arrives.
     */
    private final HashMap<Integer, Pending> pending = new HashMap<Integer, Pending>();
    /** The listener of each member whose video was requested, by account. */
    private final HashMap<String, OnMemberVideoFrameChangedListener> frameListeners =
            new HashMap<String, OnMemberVideoFrameChangedListener>();
    /**
     * Not locked; each posted task reads it when it runs, so the listener that is current at
     * delivery time is used.
     */
    private OnMeetingListener meetingListener;

    /** Hears the service; voipManager shows the members' video in the views asked for. */
    public MeetingManagerImpl(CallMeetingService meetingService, VoIPCallManagerImpl voipManager) {
        this.meetingService = meetingService;
        this.voipManager = voipManager;
        // Registered once here; every result and message this class reports arrives through these
        // two objects.
        meetingService.setServiceCallback(new ServiceCallback());
        meetingService.setUiCallback(new UiCallback());
    }

    /**
     * Keeps the listener when the answer is a success; otherwise tells it the answer's code, with
     * failResult (the members or publish flag it takes).
     */
    private void request(String answer, Object listener, String meetingNo, Object failResult) {
        // An answer that is null or not JSON parses to code 170013 and so takes the failure
        // branch.
        CallResponse response = CallResponse.parse(answer);
        if (response.isSuccess()) {
            synchronized (pending) {
                // The entry is stored even when listener is null; deliver then takes it, and
                // notifyResult drops the result.
                pending.put(response.getSerialNumber(), new Pending(listener, meetingNo));
            }
        } else {
            // The failure goes out with the caller's meetingNo, so a create that is refused at
            // once reports null as its meeting number.
            notifyResult(listener, response.getResultCode(), meetingNo, failResult);
        }
    }

    private Pending take(int serialNumber) {
        synchronized (pending) {
            // Removing the entry rather than reading it means each serial number delivers at most
            // once, and a repeated result finds nothing.
            return pending.remove(serialNumber);
        }
    }

    /** Hands a result to the listener of its kind on the main thread. */
    @SuppressWarnings("unchecked")
    private static void notifyResult(final Object listener, final int code, final String meetingNo,
            final Object result) {
        // A request made without a listener still runs; only the report is skipped.
        if (listener == null) {
            return;
        }
        // Posting means the listener always runs later on the main thread, even for a failure
        // found on the caller's thread.
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                ECError error = StringUtil.createError(code);
                // The checks run in this order and stop at the first match, so a listener that
                // implements several of these interfaces hears only the first, and a listener that
                // implements none of them hears nothing. The query listener gets result as its
                // member list and the self-video listener gets it as a Boolean, so the results
                // passed in for them must have those types.
                if (listener instanceof OnCreateOrJoinMeetingListener) {
                    ((OnCreateOrJoinMeetingListener) listener).onCreateOrJoinMeeting(error, meetingNo);
                } else if (listener instanceof OnDeleteMeetingListener) {
                    ((OnDeleteMeetingListener) listener).onMeetingDismiss(error, meetingNo);
                } else if (listener instanceof OnInviteMembersJoinToMeetingListener) {
                    ((OnInviteMembersJoinToMeetingListener) listener).onInviteMembersJoinToMeeting(error, meetingNo);
                } else if (listener instanceof OnRemoveMemberFromMeetingListener) {
                    ((OnRemoveMemberFromMeetingListener) listener).onRemoveMemberFromMeeting(error, meetingNo);
                } else if (listener instanceof OnSetMemberSpeakListenListener) {
                    ((OnSetMemberSpeakListenListener) listener).onSetMemberSpeakListenResult(error, meetingNo);
                } else if (listener instanceof OnQueryMeetingMembersListener) {
                    ((OnQueryMeetingMembersListener<ECMeetingMember>) listener).onQueryMeetingMembers(error,
                            (List<ECMeetingMember>) result);
                } else if (listener instanceof OnSelfVideoFrameChangedListener) {
                    ((OnSelfVideoFrameChangedListener) listener).onSelfVideoFrameChanged((Boolean) result, error);
                }
            }
        });
    }

    @Override
    public void setOnMeetingListener(OnMeetingListener listener) {
        meetingListener = listener;
    }

    @Override
    public void createMultiMeetingByType(ECCreateMeetingParams params, ECMeetingType type,
            OnCreateOrJoinMeetingListener listener) {
        // No meeting number exists before the service creates one, so on success the listener gets
        // the meetingNo the result carries.
        request(meetingService.createMultiMeeting(params, type), listener, null, null);
    }

    @Override
    public void joinMeetingByType(String meetingNo, String password, ECMeetingType type,
            OnCreateOrJoinMeetingListener listener) {
        // The meeting number is saved with the request, and a result without one falls back to it.
        request(meetingService.joinMeeting(meetingNo, password, type), listener, meetingNo, null);
    }

    @Override
    public void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean isLandingCall,
            String displayNumber, String userData, String extra, OnInviteMembersJoinToMeetingListener listener) {
        request(CallMeetingService.inviteMultiMediaMeeting(meetingNo, members, isLandingCall, displayNumber,
                userData, extra), listener, meetingNo, null);
    }

    @Override
    public void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean isLandingCall,
            boolean canSpeak, boolean canListen, String displayNumber, String userData, String extra,
            OnInviteMembersJoinToMeetingListener listener) {
        request(CallMeetingService.inviteMembersWithOptions(meetingNo, members, isLandingCall, canSpeak, canListen,
                displayNumber, userData, extra), listener, meetingNo, null);
    }

    @Override
    public <T extends ECMeetingMember> void queryMeetingMembersByType(String meetingNo, ECMeetingType type,
            OnQueryMeetingMembersListener<T> listener) {
        // This empty list is what the listener gets as members when the request is refused at
        // once.
        request(meetingService.queryMeetingMembers(meetingNo, type), listener, meetingNo,
                new ArrayList<ECMeetingMember>());
    }

    @Override
    public void removeMemberFromMultiMeetingByType(ECMeetingType type, String meetingNo, String member,
            boolean isMobile, OnRemoveMemberFromMeetingListener listener) {
        request(meetingService.deleteMemberMultiMedia(meetingNo, type, member, isMobile), listener, meetingNo, null);
    }

    @Override
    public void setMemberSpeakListen(ECVoipAccount member, ECSpeakListenType type, String meetingNo,
            ECMeetingType meetingType, OnSetMemberSpeakListenListener listener) {
        String json;
        try {
            // The member goes to the service as {"useracc":"1001","isvoip":1}, with isvoip 0 for
            // an account that is not VoIP.
            json = new JSONObject().put("useracc", member.getAccount()).put("isvoip", member.isVoip() ? 1 : 0)
                    .toString();
        } catch (JSONException e) {
            // JSONObject.put fails only for a null key or a non-finite number, and neither can
            // occur with these constant keys and values.
            throw new IllegalStateException(e);
        }
        // The speak and listen choice travels as its ordinal, and the meeting type as the
        // service's own code.
        request(CallMeetingService.setMemberSpeakListen(json, type.ordinal(), meetingNo,
                CallMeetingService.getMeetingTypeCode(meetingType), false), listener, meetingNo, null);
    }

    @Override
    public void exitMeeting(ECMeetingType type) {
        // No answer is parsed and no listener is kept, so leaving a meeting reports no result
        // here.
        meetingService.exitMeeting(type);
    }

    @Override
    public void deleteMultiMeetingByType(ECMeetingType type, String meetingNo, OnDeleteMeetingListener listener) {
        request(meetingService.dismissMultiMediaMeeting(meetingNo, type), listener, meetingNo, null);
    }

    @Override
    public void publishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener listener) {
        // true is passed as the failure result, so a publish refused at once reports true with its
        // error; the cancel below passes false in the same way.
        request(CallMeetingService.obtainVideo(true, meetingNo), listener, meetingNo, true);
    }

    @Override
    public void cancelPublishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener listener) {
        request(CallMeetingService.obtainVideo(false, meetingNo), listener, meetingNo, false);
    }

    @Override
    public int requestMemberVideoInVideoMeeting(String meetingNo, String password, String account, View view,
            String ip, int port, OnMemberVideoFrameChangedListener listener) {
        // The view, the address and the listener are all stored before the service is asked, so a
        // result that arrives quickly finds its listener in place.
        voipManager.setDisplayView(account, view);
        // Stored as "ip:port": host and 5000 give "host:5000", which the cancel splits again.
        CallRecordUtil.recordAddress(account, ip + ":" + port);
        synchronized (frameListeners) {
            frameListeners.put(account, listener);
        }
        // The service's return value goes straight back to the caller, and the outcome arrives
        // later in onObtainMemberVideoFrameCallback.
        return CallMeetingService.requestMemberVideoFrame(meetingNo, password, account, ip, port);
    }

    @Override
    public int cancelRequestMemberVideoInVideoMeeting(String meetingNo, String password, String account,
            OnMemberVideoFrameChangedListener listener) {
        synchronized (frameListeners) {
            // The cancel's listener replaces the request's listener, and the callback for the
            // cancel removes it, which ends the account's entry.
            frameListeners.put(account, listener);
        }
        // A stored "host:5000" splits into ip host and port 5000. With no address stored, the
        // empty string splits into one element, which gives an empty ip and port 0.
        String[] address = CallRecordUtil.resolveAddress(account).split(":");
        return meetingService.stopMemberVideoFrame(meetingNo, password, account, address[0],
                address.length == 2 ? StringUtil.parseInt(address[1], 0) : 0);
    }

    /** The service's results, by the serial numbers of the requests. */
    private final class ServiceCallback extends MeetingServiceCallback.Stub {

        /**
         * Shared by every result that carries a serial number.
         */
        private void deliver(int serialNumber, int error, String meetingNo, Object result) {
            // Taking the entry out means no later result with this serial number can reach the
            // same listener.
            Pending request = take(serialNumber);
            if (request == null) {
                ECLogger.e(TAG, "no request waits for result %d of serial number %d", error, serialNumber);
                return;
            }
            // The result's meeting number is used when it has one, and otherwise the one saved
            // with the request.
            notifyResult(request.listener, error, meetingNo != null ? meetingNo : request.meetingNo, result);
        }

        @Override
        public void onMultiMeetingCallback(int serialNumber, int error, String meetingNo) {
            deliver(serialNumber, error, meetingNo, null);
        }

        @Override
        public void onQueryMeetingMembersCallback(int serialNumber, int error, QueryResult result) {
            // A null result reaches the listener as an empty list, never as null; the meeting
            // number comes from the saved request.
            deliver(serialNumber, error, null,
                    result != null ? result.getMemberList() : new ArrayList<ECMeetingMember>());
        }

        @Override
        public void onMultiMeetingDismissCallback(int serialNumber, int error, String meetingNo) {
            deliver(serialNumber, error, meetingNo, null);
        }

        @Override
        public void onQueryMeetingsCallback(int serialNumber, int error, List<ECMeeting> meetings) {
            // Only logged: no request in this class waits for meeting-list results, so no pending
            // entry is taken.
            ECLogger.d(TAG, "query meetings %d result %d", serialNumber, error);
        }

        @Override
        public void onInviteMemberCallback(int serialNumber, int error, String meetingNo) {
            deliver(serialNumber, error, meetingNo, null);
        }

        @Override
        public void onRemoveMemberCallback(int serialNumber, int error, String meetingNo) {
            deliver(serialNumber, error, meetingNo, null);
        }

        @Override
        public void onInterPhoneControlMicCallback(int serialNumber, int error, boolean open, String account) {
            // Only logged; no listener in this class hears intercom microphone results.
            ECLogger.d(TAG, "intercom microphone %d result %d open %b by %s", serialNumber, error, open, account);
        }

        @Override
        public void onObtainVideoFrameCallback(int serialNumber, int error, boolean publish) {
            // The publish flag is boxed into the Object result, and notifyResult casts it back to
            // Boolean.
            deliver(serialNumber, error, null, publish);
        }

        /** The engine's 0 is success, as 200. */
        @Override
        public void onObtainMemberVideoFrameCallback(int code, final boolean request, final String meetingNo,
                String fullAccount) {
            // Listeners are keyed by the account the app passed, so the service's account is
            // reduced with stripPrefix before the lookup.
            final String account = MeetingMemberParser.stripPrefix(fullAccount);
            final OnMemberVideoFrameChangedListener listener;
            synchronized (frameListeners) {
                // A result for a request keeps the listener for later results for the same
                // account; the result for a cancel removes it.
                listener = request ? frameListeners.get(account) : frameListeners.remove(account);
            }
            if (listener == null) {
                // Results for accounts no one asked about, or for accounts already cancelled, are
                // dropped.
                return;
            }
            // Codes other than 0 pass through unchanged.
            final ECError error = StringUtil.createError(code == 0 ? 200 : code);
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onMemberVideoFrameChanged(request, error, meetingNo, account);
                }
            });
        }

        @Override
        public void onThirdVideoRouterCallback(int code) {
            ECLogger.d(TAG, "third party video result %d", code);
        }

        @Override
        public void onSetMemberSpeakCallback(int serialNumber, int error) {
            // The set-speak result carries no meeting number, so the one saved with the request is
            // used.
            deliver(serialNumber, error, null, null);
        }
    }

    /** The service's messages to the meeting screens, for the OnMeetingListener. */
    private final class UiCallback extends MeetingUiCallback.Stub {

        @Override
        public void onRequestPermission(final String permission) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    // Read when the task runs, so a listener set after the post still hears the
                    // message, and one cleared by then hears nothing.
                    OnMeetingListener listener = meetingListener;
                    if (listener != null) {
                        listener.onMeetingPermission(permission);
                    }
                }
            });
        }

        @Override
        public void onVideoRatioChanged(final VideoRatio ratio) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    OnMeetingListener listener = meetingListener;
                    if (listener != null) {
                        listener.onVideoRatioChanged(ratio);
                    }
                }
            });
        }

        @Override
        public void onReceiveMeetingMsg(int meetingType, String message) {
            // meetingType is an ECMeetingType ordinal, and MeetingMessageProcessor turns the text
            // into a message object, or null when it cannot.
            final Object msg = MeetingMessageProcessor.parseMessage(ECMeetingType.values()[meetingType], message);
            if (msg == null) {
                // A message that cannot be parsed is logged and never posted.
                ECLogger.e(TAG, "unknown meeting message %s", message);
                return;
            }
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    OnMeetingListener listener = meetingListener;
                    if (listener == null) {
                        return;
                    }
                    if (msg instanceof ECVoiceMeetingMsg) {
                        listener.onReceiveVoiceMeetingMsg((ECVoiceMeetingMsg) msg);
                    } else if (msg instanceof ECVideoMeetingMsg) {
                        listener.onReceiveVideoMeetingMsg((ECVideoMeetingMsg) msg);
                    } else {
                        // Anything that is neither a voice nor a video message is handled as an
                        // intercom message.
                        listener.onReceiveInterPhoneMeetingMsg((ECInterPhoneMeetingMsg) msg);
                    }
                }
            });
        }
    }
}
