/*
 * Declares the media and call settings the app gives the SDK, on top of what ILZYun declares.
 * Methods with a callId parameter name the one call they act on; the rest take no call. Some
 * settings have a matching getter, such as setMute and getMuteStatus, and the recordings come as
 * start/stop pairs. The view setters hand over the SurfaceView, TextureView or ECOpenGlView
 * objects that video is drawn on.
 */
package com.yuntongxun.ecsdk;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.TextureView;

import com.yuntongxun.ecsdk.pcloud.ILZYun;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;

/**
 * Call settings and media: microphone, loudspeaker, codecs, tones, cameras, video views,
 * recording and statistics. ECDevice.getECVoIPSetupManager hands out the SDK's implementation.
 */
public interface ECVoIPSetupManager extends ILZYun {

    enum AudioType {
        AUDIO_EC
    }

    enum AudioMode {
        EC_Aec
    }

    /** The engine receives the ordinal, so the order of the constants matters. */
    enum Codec {
        /**
         * Codec_OPUS8 goes to the engine as 0, Codec_OPUS16 as 1, Codec_OPUS48 as 2 and Codec_PCMU
         * as 3; a constant inserted above PCMU would change the number PCMU sends.
         */
        Codec_OPUS8,
        Codec_OPUS16,
        Codec_OPUS48,
        Codec_PCMU
    }

    /** The engine receives the ordinal. */
    enum Rotate {
        /**
         * As the only constant, ROTATE_AUTO reaches the engine as ordinal 0.
         */
        ROTATE_AUTO
    }

    enum SrtpMode {
    }

    int setMute(boolean enable);

    boolean getMuteStatus();

    int enableLoudSpeaker(boolean enable);

    boolean getLoudSpeakerStatus();

    void setCodecEnabled(Codec codec, boolean enable);

    boolean getCodecEnabled(Codec codec);

    /**
     * AudioType and AudioMode each have one constant, so the only non-null arguments are AUDIO_EC
     * and EC_Aec.
     */
    int setAudioConfigEnabled(AudioType type, boolean enable, AudioMode mode);

    boolean getAudioConfig(AudioType type);

    AudioMode getAudioConfigMode(AudioType type);

    void setAudioCodecPacsizeScale(float scale);

    int setPlayoutGain(String callId, float gain);

    int setAudioMicrophoneGain(String callId, float gain);

    int setEasyMagicSound(String callId, boolean enable, int enhanced);

    int setMagicSound(String callId, boolean enable, int pitch, int tempo);

    /**
     * Each of the four ring setters takes an enable flag together with a path.
     */
    void setInComingRingUrl(boolean enable, String path);

    void setOutGoingRingUrl(boolean enable, String path);

    void setBusyRingTone(boolean enable, String path);

    void setHangUpRingUrl(boolean enable, String path);

    void setIncomingCallRingSilent();

    boolean isIncomingSoundEnabled();

    void setIncomingSoundEnabled(boolean enable);

    boolean isOutgoingSoundEnabled();

    void setOutgoingSoundEnabled(boolean enable);

    boolean isDisconnectSoundEnabled();

    void setDisconnectSoundEnabled(boolean enable);

    void stopIncomingMedia();

    void setVoIPCallUserInfo(VoIPCallUserInfo userInfo);

    void setSrtpEnable(int transmitter, int receiver);

    int setSrtpEnabled(boolean enable, SrtpMode mode, int cryptoType, String key);

    void setNatTraversal(boolean enable);

    int setCodecRed(boolean enable);

    int setBeautyFilter(boolean enable);

    int setRequestKeyFrameMode(int mode);

    void setVideoBitRates(int bitRates);

    CameraInfo[] getCameraInfos();

    /**
     * The two overloads differ only by the trailing float scale.
     */
    void selectCamera(int cameraIndex, int capabilityIndex, int fps, Rotate rotate, boolean force);

    void selectCamera(int cameraIndex, int capabilityIndex, int fps, Rotate rotate, boolean force, float scale);

    int setLocalCamera(String callId, boolean enable);

    int setLocalShareDevice(String callId, boolean enable);

    int setSoftSpeak(String callId, boolean enable);

    int resetMicCapture(String callId, boolean enable);

    int resetVideoView(String callId, String value);

    /**
     * The capture view comes as a SurfaceView or, in the next overload, a TextureView.
     */
    void setCaptureView(SurfaceView captureView);

    void setCaptureView(TextureView captureView);

    /**
     * These overloads take one, two or three SurfaceViews; the three-view one adds a share view.
     */
    void setVideoView(SurfaceView captureView);

    void setVideoView(SurfaceView remoteView, SurfaceView captureView);

    void setVideoView(SurfaceView remoteView, SurfaceView captureView, SurfaceView shareView);

    void setNewVideoView(SurfaceView remoteView, TextureView captureView);

    void setRemoteView(SurfaceView remoteView);

    void setRemoteView(String viewTag, ECOpenGlView openGlView);

    void setGlDisplayWindow(ECOpenGlView local, ECOpenGlView remote);

    /**
     * Takes four views: local, remote, a second view and a screen view.
     */
    void setGlDisplayWindow(ECOpenGlView local, ECOpenGlView remote, ECOpenGlView secondView, ECOpenGlView screenView);

    void setConferenceView(String localUrl, ECOpenGlView view);

    void setShowRemoteView(boolean enable);

    void controlRemoteVideoEnable(boolean enable);

    void setNeedCapture(boolean enable);

    void setScreenCaptureActivity(Activity activity);

    void setCaptureDataCallbackEnabled(boolean enable, boolean isMask, OnMediaDataCallBackListener listener);

    int getLocalVideoSnapshot(String filePath, String callId);

    int getRemoteVideoSnapshot(String filePath, String callId);

    int getStreamType();

    CallStatisticsInfo getCallStatistics(String callId, boolean isVideo);

    NetworkStatistic getNetworkStatistic(String callId);

    String getStatsReports();

    /**
     * Microphone and sent-voice recording take only a file path, while playout recording is tied
     * to a callId. Each stop takes the same key as its start, or none.
     */
    int startRecordMicrophone(String filePath);

    int stopRecordMicrophone();

    int startRecordPlayout(String callId, String filePath);

    int stopRecordPlayout(String callId);

    int startRecordSendVoice(String filePath);

    int stopRecordSendVoice();
}
