/*
 * The SDK's VoIPSetupService: each setting of VoIPCallManagerImpl goes to CallNativeApi or to the
 * statics of CallService; ring-tone settings go to the ring-tone player. The method names are the
 * service's wire names; what each one does is said where it is not plain.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.ipc.VoIPSetupService;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public final class VoIPSetupServiceImpl extends VoIPSetupService.Stub {

    static final String TAG = ECLogger.getLogTag(VoIPSetupServiceImpl.class);

    private final CallService callService;

    public VoIPSetupServiceImpl(CallService callService) {
        this.callService = callService;
    }

    /** Mute. */
    @Override
    public int setEnabled(boolean enable) {
        return CallNativeApi.setMute(enable);
    }

    /** Whether muted. */
    @Override
    public boolean isConnected() {
        return CallNativeApi.isMuted();
    }

    /** Loudspeaker. */
    @Override
    public int setVideoEnabled(boolean enable) {
        return CallNativeApi.setLoudspeakerEnabled(enable);
    }

    /** Whether the loudspeaker is on. */
    @Override
    public boolean isRunning() {
        return CallNativeApi.isLoudspeakerOn();
    }

    /** The audio codec packet size scale. */
    @Override
    public void setVolume(float scale) {
        CallNativeApi.setAudioCodecPacsizeScale(scale);
    }

    /** Playout gain of a call. */
    @Override
    public int setParamFloat(String callId, float gain) {
        return CallNativeApi.setPlayoutGain(callId, gain);
    }

    /** Microphone gain of a call. */
    @Override
    public int setRate(String callId, float gain) {
        return CallNativeApi.setMicrophoneGain(callId, gain);
    }

    @Override
    public int setParamBoolInt(String callId, boolean enable, int enhanced) {
        return CallNativeApi.setEasyMagicSound(callId, enable, enhanced);
    }

    @Override
    public int setParamBoolInts(String callId, boolean enable, int pitch, int tempo) {
        return CallNativeApi.setMagicSound(callId, enable, pitch, tempo);
    }

    /** Turns the named AudioType on or off in the named AudioMode. */
    @Override
    public int setParamBoolString(String type, boolean enable, String mode) {
        return CallNativeApi.configureAudio(ECVoIPSetupManager.AudioType.valueOf(type), enable,
                ECVoIPSetupManager.AudioMode.valueOf(mode));
    }

    /** Whether the named AudioType is on. */
    @Override
    public boolean hasParam(String type) {
        return CallNativeApi.getAudioMode(ECVoIPSetupManager.AudioType.valueOf(type)) != null;
    }

    /** The AudioMode name of the named AudioType, null when it is off. */
    @Override
    public String getStringParam(String type) {
        ECVoIPSetupManager.AudioMode mode = CallNativeApi.getAudioMode(ECVoIPSetupManager.AudioType.valueOf(type));
        return mode == null ? null : mode.name();
    }

    /** Turns the named Codec on or off. */
    @Override
    public void setFlag(String codec, boolean enable) {
        CallNativeApi.setCodecEnabled(ECVoIPSetupManager.Codec.valueOf(codec), enable);
    }

    @Override
    public boolean isFeatureEnabled(String codec) {
        return CallNativeApi.isCodecEnabled(ECVoIPSetupManager.Codec.valueOf(codec));
    }

    /** Video bit rate. */
    @Override
    public void setMode(int bitRates) {
        CallNativeApi.setVideoBitRates(bitRates);
    }

    /** SRTP of sending and of receiving. */
    @Override
    public void setResolution(int transmitter, int receiver) {
        CallNativeApi.setSrtpEnable(transmitter, receiver);
    }

    @Override
    public void setAutoMode(boolean natTraversal) {
        CallNativeApi.setNatTraversal(natTraversal);
    }

    /** SRTP with a key: the engine takes no key, so this is refused with -1. */
    @Override
    public int setAudioOption(boolean enable, String mode, int cryptoType, String key) {
        ECLogger.e(TAG, "srtp with key not supported, mode %s", mode);
        return -1;
    }

    /** Invites a third party into a call; returns the engine's answer. */
    @Override
    public String queryParam(String callId, String receiver, String userData) {
        return CallNativeApi.inviteJoinThreePartConf(callId, receiver, userData);
    }

    /** Sends a command to the REST server; returns the engine's answer. */
    @Override
    public String queryInfo(int method, String url, String userData) {
        return CallNativeApi.sendCmdToRest(method, url, userData);
    }

    /** The engine's statistics report. */
    @Override
    public String getVersion() {
        return CallNativeApi.getStatsReports();
    }

    /** The engine's call list. */
    @Override
    public String getDebugInfo() {
        return CallNativeApi.queryCall();
    }

    @Override
    public CallStatisticsInfo getCallStatistics(String callId, boolean isVideo) {
        return CallNativeApi.getCallStatistics(callId, isVideo);
    }

    @Override
    public NetworkStatistic getNetworkStatistic(String callId) {
        return CallNativeApi.getNetworkStatistic(callId);
    }

    /** Local video snapshot into a file. */
    @Override
    public int setStringSetting(String filePath, String callId) {
        return CallNativeApi.getLocalVideoSnapshot(callId, filePath);
    }

    /** Remote video snapshot into a file. */
    @Override
    public int checkConfig(String filePath, String callId) {
        return CallNativeApi.getRemoteVideoSnapshot(callId, filePath);
    }

    /** The current call id. */
    @Override
    public String getSessionId() {
        return callService.getCurrentCallId();
    }

    /** The CallType name of the current call, null without one. */
    @Override
    public String getParam(String callId) {
        ECVoIPCallManager.CallType type = callService.getCallType();
        return type == null ? null : type.name();
    }

    /** The video view of the current call is set up when the call starts: gives the call id. */
    @Override
    public String getStatus(boolean hasRemoteView, boolean openGl) {
        return callService.getCurrentCallId();
    }

    @Override
    public CameraInfo[] getCameraList() {
        return CallService.getCameraInfos();
    }

    /** Selects the camera, capability, frame rate, named Rotate, force and scale. */
    @Override
    public void setVideoParams(int cameraIndex, int capabilityIndex, int fps, String rotate, boolean force, float scale) {
        CallService.selectCamera(cameraIndex, capabilityIndex, fps, ECVoIPSetupManager.Rotate.valueOf(rotate), force, scale);
    }

    @Override
    public void setUserInfo(VoIPCallUserInfo info) {
        CallService.setUserInfo(info);
    }

    /** Starts recording what a call plays into a file. */
    @Override
    public int setParamString(String callId, String filePath) {
        return CallService.startPlayout(callId, filePath);
    }

    /** Stops recording what a call plays. */
    @Override
    public int queryIntParam(String callId) {
        return CallService.stopPlayout(callId);
    }

    /** Starts recording the microphone into a file. */
    @Override
    public int queryCode(String filePath) {
        return CallService.startRecordMicrophone(filePath);
    }

    @Override
    public int getState() {
        return CallService.stopRecordMicrophone();
    }

    /** Starts recording the voice sent into a file. */
    @Override
    public int removeParam(String filePath) {
        return CallService.startRecordSendVoice(filePath);
    }

    @Override
    public int getNetworkType() {
        return CallService.stopRecordSendVoice();
    }

    /** Stops the incoming call's ring. */
    @Override
    public void reset() {
        callService.silenceRingtone();
    }

    /** The stream type: the engine sends one stream, 0. */
    @Override
    public int getQuality() {
        return 0;
    }

    /** Sets a tone ("InComing", "OutGoing", "Disconnect", "Ring_silent"). */
    @Override
    public void notifyEvent(boolean enable, String event, String path) {
        CallNativeApi.dispatchCallEvent(enable, event, path);
    }

    /** Sets a tone ("HangUp"). */
    @Override
    public void sendNotification(boolean enable, String event, String path) {
        CallNativeApi.dispatchCallEventAlt(enable, event, path);
    }
}
