package com.yuntongxun.ecsdk;

import android.view.SurfaceView;

/**
 * One-to-one calls: place, answer, reject, release, hold and switch calls, and hear their events
 * through OnVoIPListener. ECDevice.getECVoIPCallManager hands out the SDK's implementation.
 */
public interface ECVoIPCallManager {

    /** The engine receives the ordinal, so the order of the constants matters. */
    enum CallType {
        VOICE,
        VIDEO,
        DIRECT,
        SHARE
    }

    enum ECCallState {
        ECCALL_PROCEEDING,
        ECCALL_ALERTING,
        ECCALL_ANSWERED,
        ECCALL_PAUSED,
        ECCALL_PAUSED_BY_REMOTE,
        ECCALL_RELEASED,
        ECCALL_FAILED,
        ECCALL_AUDIO_PERMISSION
    }

    enum ECCallDirect {
        EC_OUTGOING,
        EC_INCOMING
    }

    /** NORMAL has ordinal 0, the mode a released call goes back to. */
    enum VideoType {
        NORMAL,
        DOUBLE_STREAM
    }

    enum SwitchMediaTypeAction {
    }

    /**
     * A call in one of its states, as OnVoIPListener.onCallEvents receives it; reason is 200 for
     * success, otherwise the failure code.
     */
    class VoIPCall {
        public String callId;
        public String caller;
        public String called;
        public CallType callType;
        public ECCallState callState;
        public ECCallDirect direct;
        public int reason;

        /** An outgoing call that failed before it started, with the reason. */
        public static VoIPCall createCall(CallType callType, String called, String callId, int reason) {
            VoIPCall call = new VoIPCall();
            call.callType = callType;
            call.called = called;
            call.callId = callId;
            call.reason = reason;
            call.callState = ECCallState.ECCALL_FAILED;
            call.direct = ECCallDirect.EC_OUTGOING;
            return call;
        }
    }

    /** The two parties the server calls back and the numbers shown to each. */
    class CallBackEntity {
        public String caller;
        public String called;
        public String callerSerNum;
        public String calledSerNum;
    }

    interface OnVoIPListener {
        void onCallEvents(VoIPCall voipCall);

        void onDtmfReceived(String callId, char dtmf);

        void onSwitchCallMediaTypeRequest(String callId, CallType callType);

        void onSwitchCallMediaTypeResponse(String callId, CallType callType);

        void onVideoRatioChanged(VideoRatio videoRatio);

        void onMediaDestinationChanged(VoipMediaChangedInfo mediaChangedInfo);
    }

    interface OnMakeCallBackListener {
        void onMakeCallback(ECError error, String caller, String called);
    }

    interface OnFrameChangeListener {
        void onRemoteVideoFrameEvent(String uri, byte[] frame, int width, int height, int ratio);
    }

    interface OnThirdMemberVideoListener {
        void onResult(ECError error);
    }

    interface OnCallProcessDataListener {
    }

    interface OnPauseCallListener {
        void onResult(ECError error);
    }

    interface OnResumeCallListener {
        void onResult(ECError error);
    }

    interface OnThreeInviteListener {
        void onResult(ECError error);
    }

    interface OnSendCmdListener {
        void onResult(ECError error);
    }

    /** Returns the call id, or null when the call could not be placed. */
    String makeCall(CallType type, String called);

    void makeCallBack(CallBackEntity callBackEntity, OnMakeCallBackListener onListener);

    void acceptCall(String callId);

    int acceptCallForResult(String callId);

    void rejectCall(String callId, int reason);

    void releaseCall(String callId);

    int pauseCall(String callId, OnPauseCallListener listener);

    int resumeCall(String callId, OnResumeCallListener listener);

    String getCurrentCall();

    CallType getCallType(String callid);

    String getCallSid(String callId);

    String getUserData(int mode, String key);

    void sendDTMF(String callId, char dtmf);

    void requestSwitchCallMediaType(String callId, CallType callType);

    void responseSwitchCallMediaType(String callId, SwitchMediaTypeAction action);

    void inviteJoinThreePartConf(String roomId, String receiver, String userData, OnThreeInviteListener listener);

    void requestCurrentThreePartMemberVideo(SurfaceView videoView, OnThirdMemberVideoListener listener);

    void cancelCurrentThreePartMemberVideo(OnThirdMemberVideoListener listener);

    void sendCmdToRest(int method, String url, String userData, OnSendCmdListener listener);

    String queryCall();

    void setVideoType(VideoType videoType);

    void setOnVoIPCallListener(OnVoIPListener listener);

    void setOnFrameChangeListener(OnFrameChangeListener listener);

    void setProcessDataEnabled(String callId, boolean enable, boolean isMask, OnCallProcessDataListener listener);
}
