/*
 * Connects the native VoIP engine with the app layer for one-to-one audio and video calls.
 * Outgoing calls start in makeCallWithType, and every native state change arrives through
 * onVoIPServiceCallback, which create registers with the engine by method name and signature.
 * notifyAudioForEvent turns native events into ringtone, vibration and audio-mode actions, and
 * dispatchCallEvent turns them into CallEvents for the VoIPCallback, with an optional meeting
 * delegate getting the first chance at each event. The current call lives in callEntry, the active
 * session kind in runningType, and the native call ids in the incoming and outgoing lists. A call
 * ends only when onCallReleased finds its id in those lists, reached through
 * releaseCallWithHangup, which may first play a hangup tone and defer teardown.
 */
package com.yuntongxun.ecsdk.core.call;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.yuntongxun.ecsdk.CameraCapability;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.core.BaseCallService;
import com.yuntongxun.ecsdk.core.CallActions;
import com.yuntongxun.ecsdk.core.SipAddressParser;
import com.yuntongxun.ecsdk.core.audio.ringtone.RingtonePlayer;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingCallUtil;
import com.yuntongxun.ecsdk.core.ipc.CallEventListener;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.util.Base64Decoder;
import com.yuntongxun.ecsdk.core.util.Base64Encoder;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.core.voip.AudioUtil;
import com.yuntongxun.ecsdk.core.voip.OnPermissionCallback;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class CallService extends BaseCallService implements OnPermissionCallback {

    static final String TAG = ECLogger.getLogTag(CallService.class);
    /**
     * Built from the package name when the class loads, so FileUtil must already know it by then;
     * dispatchIncomingCall requires receivers of the incoming-call broadcast to hold this
     * permission.
     */
    public static final String INCOMING_CALL_PERMISSION =
            FileUtil.getPackageName() + ".permission.INCOMING_CALL";

    /**
     * Video mode for calls, shared by all instances and stored as an ordinal of
     * ECVoIPCallManager.VideoType; makeCallByRunningType and setVideoView read it, and a native
     * release event (7) sets it back to 0.
     */
    private static int videoType = ECVoIPCallManager.VideoType.NORMAL.ordinal();

    /** SDK当前运行类型 */
    private RunningType runningType       = RunningType.RUNNING_TYPE_NONE;
    /**
     * The call currently exposed to the app; ensureCallEntry reuses and resets this object for
     * incoming calls, while makeCallWithType replaces it with a fresh entry.
     */
    CallEntry callEntry;
    private CallEntry callEntryCache;
    /**
     * CallService 回调接口
     */
    protected VoIPCallback callback;
    /**
     * Gets the first chance at meeting video-ratio events (16) in onVoIPServiceCallback; if it is
     * absent or returns false, the ratio goes on to callback.
     */
    private CallServiceListener ratioDelegate;
    /**
     * When set, dispatchCallEvent offers every call event to it first, and syncRunningType copies
     * its running type into runningType.
     */
    private CallServiceCallback meetingDelegate;
    /**
     * Only checked for null: resetAudioRoute and releaseAudioFocus act through static
     * CallNativeApi methods, and only while this is set.
     */
    private CallNativeApi audioFocusHelper;

    /**
     * 来电/去电通话ID
     */
    private final LinkedList<String> incomingCallIds = new LinkedList<>();
    /**
     * Together with incomingCallIds, tracks the native ids of live calls; outgoing ids are added
     * after the native layer returns them, and a matching release clears the whole list. Each list
     * is guarded by its own monitor, and releaseCallWithHangup also holds the class lock.
     */
    private final LinkedList<String> outgoingCallIds = new LinkedList<>();
    private final LinkedList<String> pendingCallIds = new LinkedList<>();

    /**
     * Set while an incoming call (event 2) is handled, and cleared when a release finishes or
     * starts the hangup tone.
     */
    private boolean incomingHandled = false;
    /**
     * Set under the class lock when the native layer reports event 10, 3 or 4; cleared together
     * with incomingHandled at release.
     */
    private boolean mediaReady = false;
    /**
     * Set by releaseCall and rejectCall, so a following native release (event 7) skips the hangup
     * tone; cleared when a new outgoing (10) or incoming (2) event arrives.
     */
    boolean releasingCall = false;
    /**
     * Written with every native event before onVoIPServiceCallback branches on it.
     */
    private int lastEventType = -1;

    /**
     * True while the hangup tone is pending; releaseCallWithHangup returns early on it so a second
     * release of the same call does not replay the tone. makeCallWithType and events 1 and 2 clear
     * it.
     */
    boolean hangupPending = false;
    /**
     * Starts true; events 10 and 2 make it false, and releasing the current call id sets it back.
     * acceptCall refuses to run while it is true.
     */
    private boolean callIdle = true;
    /**
     * Created on the thread that constructs the service, so that thread needs a Looper; used to
     * post the delayed CallHangupTask.
     */
    private Handler handler = new Handler();

    /**
     * SDK活动的会话类型
     */
    enum RunningType {


        /**
         * isBusy is false only for NONE (or null); only RUNNING_TYPE_VoIP makes dispatchCallEvent
         * notify the VoIP callback.
         */
        RUNNING_TYPE_NONE("SDK idle"),
         /** 对讲 */
        RUNNING_TYPE_INTERCOM("intercom"),
        /** 音视频 */
        RUNNING_TYPE_VoIP("Audio/Video Call"),
        /** 会议聊天 */
        RUNNING_TYPE_CHAT_ROOM("Chat room"),
        /** 视频会议 */
        RUNNING_TYPE_VIDEO_CONFERENCE("Video Conference");

        private String description;

        private RunningType(String description) {
            this.description = description;
        }

        /**
         * Used only for log text and getRunningTypeName.
         */
        public final String getDescription() {
            return description;
        }

    }

    /**
     * Used only to read the system call state; reset sets it to null, after which
     * isHoldingSystemCall is always false.
     */
    private TelephonyManager telephonyManager;

    /**
     * Snapshot of one call: direction, type, both parties, native id and when it was placed.
     */
    public final class CallEntry {

        public boolean incoming = false;
        public ECVoIPCallManager.CallType callType;
        public String caller;
        public String called;
        public String callId;
        /**
         * Stamped by makeCallWithType when a call goes ahead; a new entry starts at 0, and reset
         * leaves it unchanged.
         */
        public long lastCallTime;

        /**
         * Returns the remote party: the caller for an incoming call, the called user for an
         * outgoing one; used as the video view user and by getRemoteUser.
         */
        public final String getCaptureUser() {
            return incoming ? caller : called;
        }

        /**
         * Restores the defaults (outgoing, VOICE, no parties, no id) but keeps lastCallTime.
         */
        public final void reset() {
            incoming = false;
            callType = ECVoIPCallManager.CallType.VOICE;
            caller = null;
            called = null;
            callId = null;
        }
    }

    private AudioUtil.MicFocusCallback audioFocusListener = new AudioCallbackAdapter(this);
    private PendingIntent pendingIntent;
    private RingtonePlayer ringtonePlayer;
    private AudioManager audioManager;

    /**
     * Removed from FileUtil's call handler by onCallReleased and after a successful
     * makeCallWithType, so a pending timeout does not outlive a finished call or fire during a new
     * one.
     */
    public Runnable hangupTask = new CallReleaseTimeoutTask(this);


    /**
     * Private; instances come from create. It takes the telephony and audio services, the app's
     * call PendingIntent, and a RingtonePlayer that is also handed to FileUtil.
     */
    private CallService(Context context) {
        super(context);
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        pendingIntent = FileUtil.getCallPendingIntent();
        ringtonePlayer = new RingtonePlayer(context);
        FileUtil.setRingtonePlayer(ringtonePlayer);
        audioManager = (AudioManager)FileUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * With a current call, dispatches the sentinel event Integer.MIN_VALUE with reason 170010,
     * which dispatchCallEvent turns into ECCALL_AUDIO_PERMISSION (meeting event 7).
     */
    @Override
    public void onPermissionFail() {
        ECLogger.e(TAG, "Permission die");
        if(callEntry == null) {
            ECLogger.e(TAG, "mCallEntry NULL");
            return;
        }
        dispatchEvent(runningType, Integer.MIN_VALUE, 170010);
    }

    public static int startPlayout(String callId, String playsFilePath) {
        return IVoIPNative.startRecordPlayout(callId, playsFilePath);
    }

    public static int setLocalShareDevice(String callId, boolean on) {
        return IVoIPNative.setLocalShareDevice(callId, on);
    }

    /**
     * 设置美颜效果
     * @param state
     * @return
     */
    public static int setBeautyFilter(boolean state) {
        return IVoIPNative.setBeautyFilter(state);
    }
    /**
     * 找到最适的摄像头采集参数
     * @param caps
     * @return
     */
    private static int findBestCapability(CameraCapability[] caps) {
        // Returns the index of the first capability of at least 153600 pixels, otherwise 0.
        // Example: caps 320x240 (76800) and 640x480 (307200) give 1; null or only small sizes give
        // 0. The first match wins, so the order of caps matters.
        int columnLength = 0;
        if(null != caps) {
            for(int index = 0; index < caps.length; index++) {
                if(caps[index].width * caps[index].height >= 153600) {
                    columnLength = index;
                    break;
                }
            }
        }
        return columnLength;
    }

    public static CallService create(Context context, CallEventListener voIPCall) {
        // HeadpieceController.init runs before the service is built; the callback is attached
        // before any camera or native setup.
        HeadpieceController.init();
        CallService service = new CallService(context);
        service.callback = voIPCall;
        try {
            CameraInfo[] infos = IVoIPNative.getCameraInfo();
            /** 默认使用第一个前置摄像头进行采集 */
            if(null != infos){
                ECLogger.e(TAG, "found cameinfos size is " + infos.length);
                int tempIndex = 0;
                // Picks the first camera whose name contains "Camera <index>, Facing front,
                // Orientation " with its own index; if none matches, tempIndex stays 0.
                for (int index = 0; index < infos.length; index++) {
                    CameraInfo info = infos[index];
                    if (info != null && (StringUtil.nullAsNil(info.name)).contains("Camera "
                            + index + ", Facing front, Orientation ")) {
                        tempIndex = index;
                        break;
                    }
                }
                // Any exception during camera setup, such as an empty info array here, is
                // swallowed below, so create always goes on to register the native callback.
                CameraCapability[] caps = infos[tempIndex].caps;
                if(null != caps) {
                    int bestCapabilityIndex = findBestCapability(caps);
                    // The frame rate is capped at 15: a capability with maxFPS 30 gives 15, one
                    // with 10 keeps 10.
                    int fps = caps[bestCapabilityIndex].maxFPS > 15 ?
                            15 : caps[bestCapabilityIndex].maxFPS;
                    // Uses automatic rotation, no forcing and scale 1.0.
                    selectCamera(tempIndex, bestCapabilityIndex, fps, ECVoIPSetupManager.Rotate.ROTATE_AUTO, false, 1.0f);
                }
            }
        } catch(Exception e) {
        }
        // The native layer finds the callback by this name and JNI signature, which must keep
        // matching onVoIPServiceCallback(int, String, String, int); renaming it or changing its
        // parameters stops all event delivery.
        IVoIPNative.setVoIPCallBackParams(service, "onVoIPServiceCallback",
                "(ILjava/lang/String;Ljava/lang/String;I)V");
        return service;
    }

    public static String getUserData(int i, String s) {
        return IVoIPNative.getUserData(i, s);
    }

    /**
     * 构建回调函数
     * @param callBackStruct
     * @return
     */
    public static String buildCallBackString(InnerCallBackEntity callBackStruct) {
        // Null parties become empty strings; the fifth and sixth native arguments are always ""
        // and 0.
        return IVoIPNative.makeCallBack(StringUtil.nullAsNil(callBackStruct.getCaller()),
                StringUtil.nullAsNil(callBackStruct.getCalled()), StringUtil.nullAsNil(callBackStruct.getCallerDisplay()),
                StringUtil.nullAsNil(callBackStruct.getCalledDisplay()), "", 0);
    }

    private static String setVideoViewUser(boolean incomingCallType, String videoCaller) {
        // Incoming callers are registered with the IncomingCall: prefix, and the id actually
        // passed to the native view is returned; onCallReleased calls this with false and null.
        ECLogger.i(TAG, "[setVideoViewUser] userId: %s ", videoCaller);
        if(incomingCallType) {
            videoCaller = prefixIncomingUser(videoCaller);
        }
        IVoIPNative.setVideoView(videoCaller);
        return videoCaller;
    }

    public static void setVideoType(int type) {
        ECLogger.d(TAG, "nativeMakeCall setVideoType : videotype %d", type);
        // Only stored; it takes effect in the next makeCallByRunningType and setVideoView, and
        // event 7 resets it to 0.
        videoType = type;
    }

    /**
     * 启动抓屏
     * @param cameraIndex 录制的设备下表
     * @param capabilityIndex   所支持的设备参数
     * @param fps               期望的帧率
     * @param type              设备CameraRotate参数
     * @param force             是否强制
     * @param scale             视图缩放率
     */
    public static void selectCamera(int cameraIndex, int capabilityIndex, int fps, ECVoIPSetupManager.Rotate type,
                                    boolean force, float scale) {
        ECLogger.i(TAG, "[selectCamera] cameraIndex: %d , capabilityIndex: %d , " +
                "fps: %d , rotate: %s ,  force: %B", cameraIndex, capabilityIndex, fps, type, force);
        // The native side receives the rotation as the enum ordinal.
        IVoIPNative.selectCamera(cameraIndex, capabilityIndex, fps, type.ordinal(), force, scale);
    }

    /**
     * 设置用户信息
     * @param userInfo
     */
    public static void setUserInfo(VoIPCallUserInfo userInfo) {
        // A null userInfo is ignored; otherwise both values are passed to MeetingCallUtil even
        // when null.
        if(null != userInfo) {
            String nickName = userInfo.getNickName();
            String phoneNumber = userInfo.getPhoneNumber();
            MeetingCallUtil.setNickName(nickName);
            MeetingCallUtil.setPhoneNumber(phoneNumber);
            ECLogger.d(TAG, "set user info nickname %s , phone %s ", nickName, phoneNumber);
        }
    }

    /**
     * 处理通话的提示状态
     * @param callEntry
     * @param event
     * @param reason
     */
    private void notifyAudioForEvent(CallEntry callEntry, int event, int reason) {
        // 处理铃声状态变化
        if(event == 4
                || event == 7
                || (event == 3 && ECVoIPCallManager.CallType.DIRECT == callEntry.callType)) {
            // Answer (4), release (7), or event 3 on a DIRECT call only stop the ringing tone;
            // nothing else is done for them.
            stopRingtone();
            return;
        }
        //呼叫中
        if(event == 10) {
            // Event 10 starts the outgoing tone; one device brand and a few of its models get
            // their own audio mode and stream arguments.
            if(null != ringtonePlayer ) {
                ECLogger.d(TAG, "begin player outgoing ogg");
              if(Build.BRAND.equalsIgnoreCase("Freescale")){
                    ECLogger.d(TAG, "adapter for car device outgoing");
                   if(Build.MODEL.equalsIgnoreCase("XE1109S")
                            || Build.MODEL.equalsIgnoreCase("XUI")
                            || Build.MODEL.equalsIgnoreCase("XE1103H")){
                      if(audioManager != null) {
                          audioManager.setMode(AudioManager.MODE_NORMAL);
                          int mode = audioManager.getMode();
                          ECLogger.e(TAG, "getmode out ="+mode);
                      }
                      ringtonePlayer.play(RingtonePlayer.
                              RingtoneType.OUTGOING, 100L, 3);
                   }else{
                       ringtonePlayer.play(RingtonePlayer.
                               RingtoneType.INCOMING, 100L, -1);
                   }
               }else{
                   ringtonePlayer.play(RingtonePlayer.
                           RingtoneType.OUTGOING, 100L, 0);
               }
            }
          //来电铃声
        } else if(event == 2) {
            if(null != ringtonePlayer ) {
                // Marks the player as ringing for an incoming call before play starts.
                ringtonePlayer.isIncoming = true;
                if(Build.BRAND.equalsIgnoreCase("Freescale")){
                    ECLogger.d(TAG, "adapter for car device incoming");
                    if(Build.MODEL.equalsIgnoreCase("XE1109S")
                            || Build.MODEL.equalsIgnoreCase("XE1103H")){
                        if (audioManager != null) {
                            int mode2 = audioManager.getMode();
                            ECLogger.e(TAG, "getmode incoming ="+mode2);
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            int mode3 = audioManager.getMode();
                            ECLogger.e(TAG, "getmode incoming = after"+mode3);
                        }
                        ringtonePlayer.play(RingtonePlayer.
                                RingtoneType.INCOMING, 100L, 3);
                    }else {
                        ringtonePlayer.play(RingtonePlayer.
                               RingtoneType.INCOMING, 100L, AudioManager.STREAM_RING);
                    }
                }else {
                    ringtonePlayer.play(RingtonePlayer.
                               RingtoneType.INCOMING, 100L, AudioManager.STREAM_RING);
                }
            }
        } else if(event == 1) {
            // Event 1 always stops the ringing tone; only reasons 175486 and 175603 go on to the
            // busy tone.
            stopRingtone();
            if(reason == 175486 || reason == 175603) {
                // 对方忙
                runningType = RunningType.RUNNING_TYPE_VoIP;
                // callEntry here is the method parameter, which shadows the field; the completion
                // listener and the release below both use it.
                ringtonePlayer.setOnPlayCompleteListener(new ReleaseCallbackAdapter(this, callEntry));
                // Reapplies the current loudspeaker state before the tone starts.
                CallNativeApi.setLoudspeakerEnabled(CallNativeApi.isLoudspeakerOn());
                boolean requestResult = false;

                if(Build.BRAND.equalsIgnoreCase("Freescale")){
                    ECLogger.d(TAG, "adapter for car device busy");
                    if(Build.MODEL.equalsIgnoreCase("XE1109S")
                            || Build.MODEL.equalsIgnoreCase("XE1103H")){
                        if (audioManager != null) {
                            int mmode = audioManager.getMode();
                            ECLogger.e(TAG, "getmode busy ="+mmode);
                        }
                        requestResult = ringtonePlayer.play(RingtonePlayer.
                                RingtoneType.BUSY, 100L, 3);
                    }else{
                        requestResult = ringtonePlayer.play(RingtonePlayer.
                                RingtoneType.BUSY, 100L, -1);
                    }
                }else{
                    requestResult = ringtonePlayer.play(RingtonePlayer.
                            RingtoneType.BUSY, 0L, 0);
                }
                // If the busy tone cannot start, the call is released at once with event type -1,
                // so no hangup tone follows.
                if(!requestResult && null != callEntry) {
                    // 忙音播放失败时直接释放通话
                    releaseCallWithHangup(callEntry.callId, -1);
                }
            }
        }
    }

    /**
     * Dispatches event 1 for an entry that need not be callEntry; the null type makes
     * dispatchCallEvent use runningType.
     */
    private boolean dispatchCallFailure(CallEntry callEntry, int result) {
        return dispatchCallEvent(null, 1,
                callEntry, result);
    }

    private boolean dispatchEvent(RunningType type, int event, int reason) {
        return dispatchCallEvent(type, event, callEntry, reason);
    }

    /**
     * Returns true when the meeting delegate takes the event, or when the resolved type is
     * RUNNING_TYPE_VoIP, even if no callback is set; any other type drops the event and returns
     * false.
     */
    private boolean dispatchCallEvent(RunningType type, int event, CallEntry entry, int reason) {

        if(null != meetingDelegate){
            CallServiceCallback delegate = this.meetingDelegate;

             int meetEvent = -1;
            // 处理本地事件到会议事件的转换
            switch (event){
                case 10:
                    meetEvent = 2;
                    break;
                case 1:
                    meetEvent = 5;
                    break;
                case 3:
                    meetEvent = 3;
                    break;
                case 4:
                    meetEvent = 4;
                    break;
                case 7:
                    meetEvent = 6;
                    break;
                case Integer.MIN_VALUE:
                    meetEvent = 7;
                    break;
            }
            if(delegate.dispatchMeetingEvent(meetEvent, entry == null ? null : entry.callId, reason)) {
                ECLogger.d(TAG, "dispatch call event for meeting .");
                return true;
            }
        }

        // A null type means the current runningType, so once onCallReleased has set it to NONE
        // only an explicit type still reaches the callback.
        if (type == null) {
            type = runningType;
        }
        boolean dispatchResult = false;

        if (type == RunningType.RUNNING_TYPE_VoIP) {

            // DIRECT calls skip all tone handling.
            if (entry.callType != ECVoIPCallManager.CallType.DIRECT) {
                notifyAudioForEvent(entry, event, reason);
            }
            try {
                // Answer (4) vibrates for 300 ms; a SecurityException, as from a missing vibrate
                // permission, is logged and ignored.
                if (event == 4) {
                    if (FileUtil.getContext() != null) {
                        Vibrator vibrator = (Vibrator) FileUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(300L);
                    }
                }
            } catch (SecurityException e) {
                ECLogger.e(TAG, "GET SecurityException", e);
            }

            if(null != callback) {
                VoIPCallback handler = this.callback;
                CallEvents events = new CallEvents();
                if(null != entry) {
                    events.setCaller(entry.caller);
                    events.setCallId(entry.callId);
                    events.setCalled(entry.called);
                    events.setCallType(entry.callType);
                    events.setDirect((entry.incoming
                            ? ECVoIPCallManager.ECCallDirect.EC_INCOMING : ECVoIPCallManager.ECCallDirect.EC_OUTGOING));
                }
                // Events 2 and 3 both become ECCALL_ALERTING; an unknown event is logged and still
                // delivered, with a null state.
                ECVoIPCallManager.ECCallState callState = null;
                switch (event) {
                    case Integer.MIN_VALUE:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_AUDIO_PERMISSION;
                        break;

                    case 1:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_FAILED;
                        if (null != ringtonePlayer) {
                            // On failure or release, one device brand also gets
                            // ringtonePlayer.restore().
                            if(Build.BRAND.equalsIgnoreCase("Freescale")){
                                ringtonePlayer.restore();
                            }
                        }
                        break;

                    case 7:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_RELEASED;
                        if (null != ringtonePlayer) {
                            if(Build.BRAND.equalsIgnoreCase("Freescale")){
                           ringtonePlayer.restore();
                            }
                        }
                        break;

                    case 4:
                        if(Build.BRAND.equalsIgnoreCase("Freescale")){
                            // On two models, answering switches the audio mode to
                            // MODE_IN_COMMUNICATION, after the ringing code set MODE_NORMAL.
                            if(Build.MODEL.equalsIgnoreCase("XE1109S")
                                    || Build.MODEL.equalsIgnoreCase("XE1103H")){
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                ECLogger.e(TAG, "setmode 3 for car");
                            }
                             ECLogger.d(TAG, "adapter SetAudioMode for Freescale");
                        }
                        callState = ECVoIPCallManager.ECCallState.ECCALL_ANSWERED;
                        break;

                    case 2:
                    //呼入和呼出
                    case 3:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_ALERTING;
                        break;

                    case 5:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_PAUSED;
                        break;

                    case 6:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_PAUSED_BY_REMOTE;
                        break;

                    case 10:
                        callState = ECVoIPCallManager.ECCallState.ECCALL_PROCEEDING;
                        break;

                    default:
                        ECLogger.e(TAG, "handle callState error , event %d", event);
                        break;
                }

                events.setCallState(callState);
                events.setReason(reason);
                handler.onCallEvents(events);
            }

            ECLogger.d(TAG, "dispatch call event for voip . \uff0c mCallback %s ", callback);
            dispatchResult = true;
        } else {
            ECLogger.d(TAG, "dispatch call event fail type %s .", type);
        }
        return dispatchResult;
    }

    /**
     * Tells the app about the incoming call in callEntry, which must have a caller and a call id
     * or false is returned. Returns true once the PendingIntent was sent or a broadcast went out,
     * and only then starts the incoming ringtone. remote holds the split user data of the call.
     */
    private boolean dispatchIncomingCall(String[] remote) {
        boolean handleResult = false;
        if (callEntry == null || StringUtil.isNullOrNil(callEntry.caller)
                || StringUtil.isNullOrNil(callEntry.callId)) {
            if (callEntry != null) {
                ECLogger.d(TAG, "dispatch incoming call error caller %s , callId %s ", callEntry.caller, callEntry.callId);
            } else {
                ECLogger.d(TAG, "dispatch incoming call error caller null , callId null ");
            }
            return handleResult;
        }

        IVoIPNative.enableRingBackTone(callEntry.callId);
        // Re-read on every call, so a PendingIntent set after create is picked up.
        pendingIntent = FileUtil.getCallPendingIntent();

        Intent intent = new Intent();
        intent.putExtra("com.ccp.phone.call_type", callEntry.callType);
        intent.putExtra("com.ccp.phone.callId", callEntry.callId);
        intent.putExtra("com.ccp.phone.caller", callEntry.caller);

        if (remote != null) {
            intent.putExtra("com.ccp.phone.remote", remote);
            ECLogger.i(TAG, " get remote caller params: %s", StringUtil.join(remote, ","));
        }

        boolean handleWithPendingIntent = false;
        boolean adapterForHuawei_HAA = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && Build.VERSION.RELEASE.equalsIgnoreCase("5.1.1");

        // Without a PendingIntent, or on one device maker with one OS release, the call is
        // announced by broadcast with FLAG_ACTIVITY_NEW_TASK and option type 1.
        if (pendingIntent == null || adapterForHuawei_HAA) {
            ECLogger.e(TAG, "Call PendingIntent null , then send broadcast.");

            Context context = this.context;
            if (context == null) {
                ECLogger.e(TAG, "context null , then ignore.");
            } else {
                Intent action = new Intent(CallActions.ACTION_INCOMING_CALL);
                action.putExtras(intent);
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                action.putExtra("sdk_notify_option_type", 1);
                // On one device model, setFlags replaces the earlier flags with
                // FLAG_INCLUDE_STOPPED_PACKAGES; on every device receivers must hold
                // INCOMING_CALL_PERMISSION.
                if (Build.BRAND.equalsIgnoreCase("nubia")
                        && Build.MODEL.equalsIgnoreCase("NX403A")) {
                    action.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                context.sendBroadcast(action, INCOMING_CALL_PERMISSION);
                handleWithPendingIntent = true;
            }
        }else {
            try {
                // The extras are filled into the PendingIntent; a cancelled intent leaves the
                // result false, and no ringtone starts.
                pendingIntent.send(this.context, 0, intent);
                handleWithPendingIntent = true;
            }catch (PendingIntent.CanceledException e) {
                ECLogger.printErrStackTrace(TAG, e, "got an PendingIntent.CanceledException");
            }

        }

        if (handleWithPendingIntent) {
            // The reason 200 is not used by notifyAudioForEvent for event 2.
            notifyAudioForEvent(callEntry, 2, 200);
        }
        handleResult = handleWithPendingIntent;

        return handleResult;
    }
    /**
     * 设置请求关键帧模式
     * @param mode
     * @return
     */
    public static int setRequestKeyFrameMode(int mode) {
        return IVoIPNative.setRequestKeyFrameMode(mode);
    }
    /**
     * 设置网电话本地摄像头
     * @param callId
     * @param on
     * @return
     */
    public static int setLocalCamera(String callId, boolean on) {
        ECLogger.d(TAG, "setLocalCamera by callid ->" + callId);
        // Logs the call id, then returns the native result unchanged.
        return IVoIPNative.setLocalCamera(callId, on);
    }
    /**
     * 设置red格式
     * @param on
     * @return
     */
    public static int setCodecRed(boolean on) {
        ECLogger.d(TAG, "setCodecRed =" + on);
        // The native side takes 1 for on and 0 for off.
        return IVoIPNative.setCodecRed(on ? 1 : 0);
    }

    /**
     * Splits uri on str, which TextUtils.split treats as a regex, and returns the last piece; any
     * exception gives null. Example: "sud=abc" split on "sud=" gives "" and "abc", so "abc" is
     * returned.
     */
    private static String lastSplitPart(String uri, String str) {
        try {
            String[] args = TextUtils.split(uri, str);
            int i = args.length - 1;
            return args.length - 1 < 0 ? args[0] : args[i];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int stopPlayout(String callId) {
        return IVoIPNative.stopRecordPlayout(callId);
    }

    public static int setSoftSpeak(String callId, boolean on) {
        ECLogger.d(TAG, "setSoftSpeak by callid ->" + callId);
        return IVoIPNative.setSoftSpeak(callId, on);
    }

    void releaseCallWithHangup(String callId, int eventType) {
        boolean isStopPlayer = false;
        // Holds the class-wide lock also taken by onVoIPServiceCallback. With no tracked ids, only
        // the ringtone is stopped. eventType is 7 for a native release and -1 for local ones.
        synchronized (CallService.class) {
            isStopPlayer = incomingCallIds != null && incomingCallIds.size() == 0
                            && outgoingCallIds != null && outgoingCallIds.size() == 0;


            if(isStopPlayer) {
                if(null != ringtonePlayer) {
                    ringtonePlayer.stop();
                }
            }else {
                // The current id is the first outgoing id if there is one, otherwise the first
                // incoming one.
                String currentCallId = null;
                if(null != outgoingCallIds && outgoingCallIds.size() > 0) {
                    currentCallId = outgoingCallIds.get(0);
                }else {
                    currentCallId = incomingCallIds.get(0);
                }
                // callId must be non-null here. Releasing the current call marks the service idle;
                // if the hangup tone is already pending the method stops here, so a second release
                // does not restart it.
                if("".equals(currentCallId) || currentCallId == null || callId.equals(currentCallId)) {
                    ECLogger.i(TAG,"onCallReleased avalible call id");
                    callIdle = true;
                    // 防止重复播放挂断音
                    if(hangupPending) {
                        return;
                    }
                    ECLogger.i(TAG,"onCallReleased stop RingPlayer");
                    ringtonePlayer.stop();
                }
                // Only a native release (7) that releaseCall or rejectCall did not start plays the
                // hangup tone; teardown then waits for CallHangupTask, posted 1000 ms later,
                // instead of running onCallReleased now.
                if(ringtonePlayer.hasRingtone(RingtonePlayer.RingtoneType.HANGUP)
                        && (eventType == 7) && !releasingCall) {
                    incomingHandled = false;
                    mediaReady = false;
                    ringtonePlayer.setOnPlayCompleteListener(new HangupCompleteCallback(this));
                    ECLogger.i(TAG,"onCallReleased start play hangup");
                    ringtonePlayer.play(RingtonePlayer.RingtoneType.HANGUP, 100L, 3);
                    hangupPending = true;
                    handler.postDelayed(new CallHangupTask(this, callId), 1000L);
                }else {
                    // Every other case tears down at once; onCallReleased changes nothing more if
                    // callId is in neither list.
                    onCallReleased(callId);
                    incomingHandled = false;
                    mediaReady = false;
                }
            }
        }
    }

    /**
     * 开始录制通话录音
     *
     * @param callId
     * @return
     */
    public static int startRecordMicrophone(String callId) {
        return IVoIPNative.startRecordMicrophone(callId);
    }

    /**
     * 配置本地麦克风上下行
     *
     * @param callId
     * @param on
     * @return
     */
    public static int resetMicCapture(String callId, boolean on) {
        ECLogger.d(TAG, "resetMicCapture by callid ->" + callId);
        // Logs the call id, then returns the native result unchanged.
        return IVoIPNative.resetMicCapture(callId, on);
    }

    /**
     * 采集声音进行编码并通过通道发送
     *
     * @param callId
     * @return
     */
    public static int startRecordSendVoice(String callId) {
        return IVoIPNative.startRecordSendVoice(callId);
    }

    /**
     * 暂停通话
     *
     * @param callId
     * @return
     */
    public static String pauseCall(String callId) {
        ECLogger.d(TAG, "pauseCall by callid ->" + callId);
        return IVoIPNative.pauseCall(callId);
    }

    /**
     * 恢复通话
     *
     * @param callId
     * @return
     */
    public static String resumeCall(String callId) {
        ECLogger.d(TAG, "resumeCall by callid ->" + callId);
        return IVoIPNative.resumeCall(callId);
    }

    /**
     * Reads the integer "type" field of a JSON object string; a missing key, malformed JSON or a
     * non-numeric value gives 0. Example: {"type":1} gives 1.
     */
    private static int parseCallType(String data) {
        int callType = 0;
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            if (json.has("type")) {
                callType = json.getInt("type");
            }
        } catch (JSONException e) {
        }
        return callType;
    }

    /**
     * 获取当前可支持的采集设备
     *
     * @return
     */
    public static CameraInfo[] getCameraInfos() {
        return IVoIPNative.getCameraInfo();
    }

    /**
     * 停止录制语音
     *
     * @return
     */
    public static int stopRecordMicrophone() {
        return IVoIPNative.stopRecordMicrophone();
    }

    /**
     * The release timeout is cancelled and MeetingCallUtil marks the end in every case. The rest
     * runs only when removeCallId reports the id as tracked (or removal failed), so a release for
     * an unknown id leaves the current call alone.
     */
    final void onCallReleased(String callId) {

        if (FileUtil.getCallHandler() != null) {
            FileUtil.getCallHandler().removeCallbacks(hangupTask);
        }

        MeetingCallUtil.markCallEnd();

        ECLogger.d(TAG, "onCallReleased :: call id %s", callId);

        boolean isUpwards = removeCallId(callId);
        ECLogger.d(TAG, "onCallReleased :: call id %s , isUpwards %B", callId, isUpwards);


        if (isUpwards) {
            stopRingtone();
            syncRunningType();
            setVideoViewUser(false, null);
            resetAudioRoute();
            releaseAudioFocus();
            ECLogger.i(TAG, "onCallReleased :: Being release runningType %s ", this.runningType.getDescription());
            // runningType is set to NONE before the release event goes out with the previous type
            // and reason 200, so listeners already see an idle service.
            if (runningType != RunningType.RUNNING_TYPE_NONE) {
                RunningType lastState = runningType;
                runningType = RunningType.RUNNING_TYPE_NONE;
                dispatchEvent(lastState, 7, 200);
            }

            // The entry object is reset rather than dropped, so code holding it sees empty fields.
            if (callEntry != null) {
                callEntry.reset();
            }

            FileUtil.onCallEnd();
            if(FileUtil.getEventListener() != null) {
                CallEventListener.notifyCallEnd();
            }
        }
    }

    /**
     * 停止发送声音
     *
     * @return
     */
    public static int stopRecordSendVoice() {
        return IVoIPNative.stopRecordSendVoice();
    }

    /**
     * Returns true when callId was in either list. A match clears that whole list, not just the
     * one id. Any exception is logged and counted as a match, so teardown still happens.
     */
    private boolean removeCallId(String callId) {
        boolean isUpwards = false;
        try {
            synchronized (incomingCallIds) {
                if (incomingCallIds.size() > 0) {
                    for (String foreach : incomingCallIds) {
                        if (foreach.equals(callId)) {
                            incomingCallIds.clear();
                            ECLogger.i(TAG,
                                    "onCallReleased:: removed incoming call id success, it's call id: %s, size = %d",
                                    callId, incomingCallIds.size());
                            isUpwards = true;
                        } else {
                            ECLogger.i(TAG,
                                    "onCallReleased:: removed incoming call id failed, it's no equals, " +
                                            "call id: %s , first = %s", callId, foreach);
                        }
                    }
                }
            }

            synchronized (outgoingCallIds) {
                if (outgoingCallIds.size() > 0) {
                    for (String foreach : outgoingCallIds) {
                        if (foreach.equals(callId)) {
                            outgoingCallIds.clear();
                            ECLogger.i(TAG,
                                    "onCallReleased:: removed outgoing call id success, it's call id: %s, size = %d",
                                    callId, incomingCallIds.size());
                            isUpwards = true;
                        } else {
                            ECLogger.i(TAG,
                                    "onCallReleased:: removed outgoing call id failed, it's no equals" +
                                            "call id: %s , first = %s", callId, foreach);
                        }
                    }
                }
            }
        } catch (Exception e) {
            isUpwards = true;
            ECLogger.printErrStackTrace(TAG, e, "get Exception ");
        }


        return isUpwards;
    }


    /**
     * Rejects a null or empty id, and any id while runningType is NONE or null; makeCallWithType
     * therefore sets runningType first. Duplicates are allowed, because LinkedList.add always
     * appends.
     */
    private boolean addOutgoingCallId(String callId) {
        boolean handledCallId = false;
        if (StringUtil.isNullOrNil(callId)
                || (runningType == null || runningType == RunningType.RUNNING_TYPE_NONE)) {
            ECLogger.e(TAG, "setOutgoingVoIPCallId :: error put outgoingCallIDArray %s , %s", callId, outgoingCallIds);
            return handledCallId;
        }
        synchronized (outgoingCallIds) {
            if (!TextUtils.isEmpty(callId)) {
                handledCallId = outgoingCallIds.add(callId);
                ECLogger.d(TAG, "setOutgoingVoIPCallId :: add callId in outgoingCallIDArray %s , %s", callId, outgoingCallIds);
                return handledCallId;
            }
        }
        ECLogger.e(TAG, "setOutgoingVoIPCallId :: error put outgoingCallIDArray %s , %s", callId, outgoingCallIds);
        return handledCallId;
    }

    /**
     * 呼叫没成功 挂断前使用
     */
    private void stopRingtone() {
        if (null != this.ringtonePlayer)
            this.ringtonePlayer.stop();
    }

    /**
     * Tracks only one incoming id. If one is already held, the new call is released through
     * releaseCall and false is returned, which makes the incoming path reset runningType. Locks
     * are reentrant, so calling releaseCall here, even under the class lock, does not block the
     * same thread.
     */
    private boolean addIncomingCallId(String callId) {
        boolean handleResult = false;
        if (StringUtil.isNullOrNil(callId)) {
            ECLogger.e(TAG, "setIncomingVoIPCallId :: error put incomingCallIDArray %s , %s", callId, incomingCallIds);
            return handleResult;
        }
        synchronized (incomingCallIds) {
            if (incomingCallIds.size() > 0) {
                // 已有来电时释放新来电
                releaseCall(callId);
                return handleResult;
            }
            handleResult = incomingCallIds.add(callId);
            ECLogger.d(TAG, "setIncomingVoIPCallId :: add callId in incomingCallIDArray %s , %s", handleResult, incomingCallIds);
        }
        return handleResult;
    }

    /**
     * 设置视频显示账号
     *
     * @return
     */
    private String setVideoView() {
        // Returns the user id registered for the video view, or null. Only VIDEO calls without a
        // meeting delegate and with a known remote user register one. NORMAL uses
        // setVideoViewUser; DOUBLE_STREAM registers the remote user with a fixed share id and
        // empty local ids. Any other videoType registers nothing.
        String displayUser = null;
        if (callEntry == null) {
            ECLogger.e(TAG, "video view is null or CallEntry null");
            return displayUser;
        }

        if (callEntry.callType == ECVoIPCallManager.CallType.VIDEO) {
            displayUser = callEntry.getCaptureUser();
            if (meetingDelegate == null && !StringUtil.isNullOrNil(displayUser)) {
                if (videoType == ECVoIPCallManager.VideoType.NORMAL.ordinal()) {
                    return setVideoViewUser(callEntry.incoming, displayUser);
                } else if (videoType == ECVoIPCallManager.VideoType.DOUBLE_STREAM.ordinal()) {
                    String remoteId = displayUser;
                    String remoteShareId = "99887766";
                    ECLogger.i(TAG, "[setVideoViewDoubleStream] remoteId: %s " +
                                    "localId: %s remoteShareId: %s localShareId %s",
                            remoteId, null, remoteShareId, null);
                    if (callEntry.incoming) {
                        remoteId = prefixIncomingUser(remoteId);
                    }
                    IVoIPNative.setVideoViewFull(remoteId, "", remoteShareId, "");
                    return remoteId;
                }
            }
            ECLogger.d(TAG, " video view is null.");
            displayUser = null;
        }
        return displayUser;
    }

    /**
     * 获取来电状态账号
     * @param videoCaller 其他呼叫账号
     * @return
     */
    private static String prefixIncomingUser(String videoCaller) {
        // Example: an incoming caller 1001 becomes "IncomingCall:1001".
        return "IncomingCall:" + videoCaller;
    }

    /**
     * Turns the loudspeaker off, but only while an audio focus helper is set.
     */
    private void resetAudioRoute() {
        if(audioFocusHelper != null) {
            CallNativeApi.setLoudspeakerEnabled(false);
        }
    }

    /**
     * Unmutes, again only while a helper is set.
     */
    private void releaseAudioFocus() {
        if (audioFocusHelper != null) {
            CallNativeApi.setMute(false);
        }
    }

    /**
     * Without a meeting delegate, runningType is left unchanged.
     */
    private void syncRunningType() {
        if(meetingDelegate != null) {
            runningType = meetingDelegate.getMeetingRunningType();
        }
    }

    /**
     * Keeps the existing object when there is one, so references to it stay valid, and always
     * clears its fields.
     */
    private void ensureCallEntry() {
        if(callEntry == null) {
             callEntry = new CallEntry();
        }
        callEntry.reset();
    }

    /**
     * OFFHOOK covers an active or dialing phone call; a phone that is only ringing does not count.
     */
    private boolean isHoldingSystemCall() {
        return telephonyManager != null
                && telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }


    /**
     * 本地呼叫
     *
     * @param callType 会话类型
     * @param called   被叫号码
     * @return
     */
    public final String makeCall(ECVoIPCallManager.CallType callType, String called) {
        // Always runs as a RUNNING_TYPE_VoIP session.
        ECLogger.d(TAG, "makeCall:: callType %s , called %s ", callType.name(), called);
        return makeCallWithType(callType, called, RunningType.RUNNING_TYPE_VoIP);
    }

    /**
     * 本地呼叫
     *
     * @param callType 会话类型
     * @param called   被叫号码
     * @return
     */
    protected final String makeCallWithType(ECVoIPCallManager.CallType callType, String called, RunningType type) {


        // The entry gets a provisional id from the Base64 of StringUtil.currentTicks(); this id is
        // returned as it is when the call is refused, and the native id replaces it otherwise.
        final CallEntry newEntry = new CallEntry();
        newEntry.callType = callType;
        newEntry.called = called;
        newEntry.caller = AccountConfig.getUserId();
        newEntry.incoming = false;
        newEntry.callId = Base64Encoder.encode(String.valueOf(StringUtil.currentTicks()).getBytes());

        String callId = newEntry.callId;

        // A busy service or an active phone call fails the new entry with reason 170486 and leaves
        // callEntry alone.
        if (isBusy()) {
            ECLogger.d(TAG, "call busy ,runningType %s , callId %s",
                                this.runningType.getDescription(), getCurrentCallId());
            dispatchCallEvent(this.runningType, 1, newEntry,
                    170486);
        } else if (isHoldingSystemCall()) {
            ECLogger.e(TAG, "call busy [ isHoldSystemCall %b ]", isHoldingSystemCall());
            dispatchCallFailure(newEntry, 170486);
        } else {
            // The old entry is reset first, then replaced by newEntry.
            ensureCallEntry();
            this.callEntry = newEntry;
            // The call goes ahead only when the entry's lastCallTime is more than 2000 ms from
            // now; otherwise the else branch fails it with reason 170020.
            if(Math.abs(System.currentTimeMillis() - this.callEntry.lastCallTime) > 2 * 1000) {

                this.callEntry.lastCallTime = System.currentTimeMillis();

                setVideoView();

                MeetingCallUtil.markCallStart();

                // runningType must be set before addOutgoingCallId, which rejects ids while it is
                // NONE.
                this.runningType = type;

                resetAudioRoute();
                releaseAudioFocus();
                // Clears a leftover hangup flag from the previous call, so releasing this one does
                // not return early.
                hangupPending = false;
                callId = makeCallByRunningType(this.callEntry, called);
                // An empty native id dispatches failure reason 170015, the id is not tracked, and
                // the service goes back to idle.
                if (StringUtil.isNullOrNil(callId)) {
                    dispatchCallFailure(this.callEntry, 170015);
                    this.runningType = RunningType.RUNNING_TYPE_NONE;
                } else {
                    // Cancels a pending release timeout from an earlier call before the new id is
                    // tracked.
                    if (FileUtil.getCallHandler() != null) {
                        FileUtil.getCallHandler().removeCallbacks(hangupTask);
                    }
                    addOutgoingCallId(callId);
                    ECLogger.d(TAG, "makeCallByRunningType success , callId : %s , runningType %s",
                            callId, this.runningType.getDescription());
                }
            }else {
                dispatchCallFailure(this.callEntry, 170020);
            }
        }
        return callId;
    }


    /**
     * Maps the public call type to the native one: a VIDEO call in DOUBLE_STREAM mode becomes 7,
     * SHARE becomes 5, and anything else passes its ordinal. The native id, possibly null, is
     * stored in entry.callId and returned.
     */
    private String makeCallByRunningType(CallEntry entry, String called) {
        String callId = null;
        int callType = entry.callType.ordinal();
        String calledForLog = StringUtil.nullAsNil(called);
        ECLogger.d(TAG, "nativeMakeCall callType %d , videotype %d, called %s", callType, videoType, calledForLog);
        if (callType == ECVoIPCallManager.CallType.VIDEO.ordinal() &&
                videoType == ECVoIPCallManager.VideoType.DOUBLE_STREAM.ordinal()) {
            ECLogger.d(TAG, "nativeMakeCall callType is 7");
            callType = 7;
            callId = IVoIPNative.makeCall(callType, called);
        } else if (callType == ECVoIPCallManager.CallType.SHARE.ordinal()) {
            callType = 5;
            callId = IVoIPNative.makeCall(callType, called);
        }else {
            callId = IVoIPNative.makeCall(callType, called);
        }

        entry.callId = callId;

        ECLogger.i(TAG, "makeCallByRunningType callId %s , runningType %s",
                callId, this.runningType.getDescription());
        return callId;
    }


    /**
     * 重置
     */
    public final void reset() {
        // Drops all tracked ids and references, including context and callback; afterwards events
        // reach no callback, incoming calls cannot be announced, and isHoldingSystemCall is false.
        // Static state such as videoType is kept.
        MeetingCallUtil.clear();

        if (incomingCallIds != null) {
            incomingCallIds.clear();
        }

        if (outgoingCallIds != null) {
            outgoingCallIds.clear();
        }

        if (pendingCallIds != null) {
            pendingCallIds.clear();
        }

        ratioDelegate = null;
        telephonyManager = null;
        callEntry = null;
        callEntryCache = null;
        callback = null;
        pendingIntent = null;
        meetingDelegate = null;
        audioFocusHelper = null;
        this.context = null;
    }

    public final void setAudioFocusHelper(CallNativeApi audioFocusHelper) {
        // Only its presence matters: it enables resetAudioRoute and releaseAudioFocus.
        this.audioFocusHelper = audioFocusHelper;
    }

    public final void setRatioDelegate(CallServiceListener ratioDelegate) {
        this.ratioDelegate = ratioDelegate;
    }

    public final void setMeetingDelegate(CallServiceCallback meetingDelegate) {
        this.meetingDelegate = meetingDelegate;
    }

    /**
     * 释放指定的通话
     *
     * @param callId call id
     */
    public final void releaseCall(String callId) {
        // Marks the release as local, so no hangup tone follows, and ends the meeting call mark. A
        // null or empty id only dispatches a release event with reason -1 for the current entry
        // and makes no native call.
        ECLogger.d(TAG, "releaseCall start callId %s", callId);
        releasingCall = true;
        MeetingCallUtil.markCallEnd();
        if (StringUtil.isNullOrNil(callId)) {
            ECLogger.e(TAG, "releaseCall error callId %s ", callId);
            if (callEntry != null) {
                dispatchCallEvent(null, 7, callEntry, -1);
            }
            return;
        }

        // The ringtone is stopped only when the id is the current call.
        if (callEntry != null && callEntry.callId != null && callId.equals(callEntry.callId)) {
            stopRingtone();
        }

        // Native release with 0, then local teardown with event type -1.
        int ret = IVoIPNative.releaseCall(callId, 0);
        ECLogger.d(TAG, "releaseCall ret %d , callId %s ", ret, callId);
        releaseCallWithHangup(callId, -1);

    }


    public final void notifyCallEvent(String callId, int eventType) {
        if(null != callback) {
            // Passes the code to the callback unchanged; nothing happens without a callback.
            callback.onCallNotify(callId, eventType);
        }
    }


    /**
     * 接受呼入电话
     *
     * @param callId call id
     * @return 接听成功与否
     */
    public final int acceptCall(String callId) {


        // Returns -1 for an empty id, no current entry, or an idle service (no event 10 or 2 since
        // the last release). Otherwise it returns 0 whatever the native result, which is only
        // logged. The type sent is callEntry's, not one looked up by callId.
        if (StringUtil.isNullOrNil(callId) || callEntry == null || callIdle) {
            ECLogger.e(TAG, "acceptCall error callId %s ", callId);
            return -1;
        }
        stopRingtone();

        int callType = callEntry.callType.ordinal();
        int ret = IVoIPNative.acceptCall(callId, callType);
        ECLogger.d(TAG, "acceptCall ret %d , callId %s , callType %d", ret, callId, callType);
        return 0;
    }


    /**
     * 静音
     */
    public final void silenceRingtone() {
        stopRingtone();
    }

    /**
     * 拒绝接听
     *
     * @param callId call id
     * @param reason 拒绝理由
     */
    public final void rejectCall(String callId, int reason) {
        // Marks the release as local, as releaseCall does. An empty id only dispatches a release
        // event with reason -1.
        releasingCall = true;
        if (StringUtil.isNullOrNil(callId)) {
            ECLogger.e(TAG, "rejectCall error callid %s ", callId);
            if (callEntry != null) {
                dispatchCallEvent(runningType, 7, callEntry, -1);
            }
            return;
        }

        if (callEntry != null && callEntry.callId != null && callId.equals(callEntry.callId)) {
            stopRingtone();
        }
        // Reasons are normalised: 170486 becomes 175486, then anything other than 175486 or 486
        // becomes 175603. Examples: 170486 gives 175486, 486 stays 486, 0 gives 175603.
        if (170486 == reason) {
            reason = 175486;
        }

        if (175486 != reason && 486 != reason) {
            reason = 175603;
        }
        // Unlike releaseCall, this does not call releaseCallWithHangup; the tracked ids stay until
        // a release reaches onCallReleased.
        int ret = IVoIPNative.rejectCall(callId, reason);

        ECLogger.d(TAG, "rejectCall ret %d , callId %s , reason %d ", ret, callId, reason);

    }


    /**
     * 释放当前仍处于连接状态的 call
     */
    public final void releaseCurrentCall() {
        ECLogger.e("releaseCurrentCall", "releaseCurrentCall ......");
        // With no current entry the id is null, so releaseCall takes its empty-id path.
        releaseCall(getCurrentCallId());
    }

    /**
     * 语音、视频通话获取远端呼叫账号id
     *
     * @return
     */
    public final String getRemoteUser() {
        // Same user as getCaptureUser, with the incoming prefix for incoming calls; null without a
        // current entry.
        String userId = null;
        if (callEntry == null) {
            return userId;
        }
        userId = callEntry.getCaptureUser();
        if (callEntry.incoming) {
            userId = prefixIncomingUser(userId);
        }
        ECLogger.i(TAG, "[getRemoteUser] userId: %s ", userId);
        return userId;
    }



    /**
     * 获取当前的id
     *
     * @return
     */
    public final String getCurrentCallId() {
        return callEntry != null ? callEntry.callId : null;
    }


    protected final boolean isBusy() {
        // Any type other than NONE counts as busy, including meeting types copied in by
        // syncRunningType.
        return runningType != null && runningType != RunningType.RUNNING_TYPE_NONE;
    }


    protected final String getRunningTypeName() {
        return runningType == null ? "" : runningType.getDescription();
    }

    /**
     * 重置视频通话的显示视图
     *
     * @param callId
     * @return
     */
    public final int resetVideoView(String callId) {

        // Needs a current callEntry. The capture user is passed without the incoming prefix,
        // unlike in setVideoView.
        ECLogger.d(TAG, "resetVideoView by callid ->" + callId);
        String currentCallId = callEntry.getCaptureUser();
        Log.i("resetVideoView", "mCallEntry.getCaptureUser() " + currentCallId);
        return IVoIPNative.resetVideoView(callId, currentCallId);
    }

    /**
     * 根据callId查找呼叫类型
     * @return
     */
    public final ECVoIPCallManager.CallType getCallType() {
        // Asks the native layer for the type of the current call id. A result of -1 falls back to
        // callEntry's own type; other values index CallType.values(), and an out-of-range value
        // throws, is logged and gives null. Without an entry the result is null.
        int callType = 0;
        ECVoIPCallManager.CallType  type = null;
        try {
            if(null != callEntry) {
                callType = IVoIPNative.getCallType(StringUtil.nullAsNil(callEntry.callId));
                if(callType == -1) {
                    type = callEntry != null ? callEntry.callType : null;
                }else {
                    type = ECVoIPCallManager.CallType.values()[callType];
                }
            }
        }catch (Exception e) {
            ECLogger.printErrStackTrace(TAG,e ,"get Exception on getCallType");
        }
        return type;
    }

    /**
     * call 服务回调
     */
    public interface VoIPCallback {
        /**
         * For event 14: result is param parsed as an int (-1 if it cannot be parsed), and state is
         * the raw reason.
         */
        void onRemoteEvent(int result, int state);

        /**
         * Ratios the ratio delegate did not take, with the account filled from the current call
         * when it was empty.
         */
        void onVideoRatioChanged(VideoRatio ratio);

        /**
         * May receive null when the media info could not be parsed.
         */
        void onMediaChanged(VoipMediaChangedInfo mediaChanged);

        /**
         * 通话事件回调
         *
         * @param events
         */
        void onCallEvents(CallEvents events);

        /**
         * dtmf is the native reason cast to char.
         */
        void onDtmfReceived(String callId, char dtmf);

        void onCallNotify(String callId, int code);

        /**
         * type comes from the "type" field of the event's JSON, 0 when it is absent.
         */
        void onCallPaused(String callId, int type, int reason);

        /**
         * mediaType is CallType.name(), VIDEO or VOICE.
         */
        void onSwitchCallMediaTypeRequest(String callId, String mediaType);

        void onTimeDelayFinished(int reason, int delay);

        void onCallResumed(String callId, int type, int reason);

        void onSwitchCallMediaTypeResponse(String callId, String mediaType);

        /**
         * delay is param parsed as an int, -1 if it cannot be parsed.
         */
        void onFirstFrameShown(int reason, int delay);
    }

    /**
     * Meeting hook: a true result from dispatchMeetingEvent stops the normal VoIP dispatch, and
     * syncRunningType copies getMeetingRunningType into runningType.
     */
    public interface CallServiceCallback {
        /**
         * @param event
         * @param callId
         * @param reason
         * @return
         */
        boolean dispatchMeetingEvent(int event, String callId, int reason);

        RunningType getMeetingRunningType();
    }

    /**
     * CallService事件回调
     */
    public interface CallServiceListener {
        /**
         * 视频分辨率变更回调
         *
         * @param ratio
         * @return
         */
        boolean handleVideoRatio(VideoRatio ratio);
    }

    /**
     * IPC 服务回调
     *
     * @param event
     * @param callId
     * @param param
     * @param reason
     */
    public void onVoIPServiceCallback(int event, String callId, String param, int reason) {
        // Events 10, 3, 4 and 5 share code by fall-through: 10 marks the service active and clears
        // the local-release flag, 10, 3 and 4 set mediaReady under the class lock, and all four
        // dispatch the event with reason 200.
        ECLogger.d(TAG, "CallService :: event %d ,id %s ,message %s ,state %d ",
                event, StringUtil.nullAsNil(callId), StringUtil.nullAsNil(param), reason);

        SipAddressParser.IncomingCallInfo incomingCall = null;

        lastEventType = event;

        switch (event) {
            case 10:
                callIdle = false;
                releasingCall = false;
            case 3:
            case 4: {
                synchronized (CallService.class) {
                    mediaReady = true;
                }
            }
            case 5: {
                dispatchEvent(runningType, event, 200);
                break;
            }
            case 7: {
                // Release: the video mode goes back to 0, and release runs with event type 7,
                // which may play the hangup tone.
                videoType = 0;
                releaseCallWithHangup(callId, 7);
                break;
            }
            case 1: {
                // Failure: the service goes idle even when the id does not match the current call;
                // the failure is dispatched with the type in force before, which for busy reasons
                // lets notifyAudioForEvent mark it busy again while the busy tone plays.
                hangupPending = false;
                syncRunningType();
                RunningType lastState = runningType;
                runningType = RunningType.RUNNING_TYPE_NONE;
                if(callEntry == null || callId == null
                        || !callId.equals(callEntry.callId)) {
                    ECLogger.e(TAG, "Could not handle call fail event , current call id %s fail id %s ",
                            callEntry == null ? "" : callEntry.callId, callId);
                    break;
                }

                ECLogger.d(TAG, "dispatchMakeCallFailed callId %s ,reason %d ", callId, reason);
                dispatchEvent(lastState, 1,
                        reason);
                break;
            }

            case 14: {
                // A param that cannot be parsed gives -1.
                int remoteResult = StringUtil.parseInt(param, -1);
                if (callback == null) {
                    ECLogger.e(TAG, "notify remote error , callback null");
                    return;
                }
                callback.onRemoteEvent(remoteResult, reason);
                return;
            }

            case 15:
                if (null != callback) {
                    // The reason is used as a character code; for example 49 gives '1'.
                    char digit = (char)reason;
                    this.callback.onDtmfReceived(callId, digit);
                    return;
                }
                break;

            case 16:
                // A null call id or a ratio that cannot be parsed drops the event.
                VideoRatio ratio = SipAddressParser.parseVideoRatio(param);
                if (callId == null || ratio == null) {
                    ECLogger.e(TAG, "Ratio change error callId %s , ratio %s ", callId, param);
                    return;
                }
                ratio.setCallId(callId);

                // Meeting ratios go to ratioDelegate first and stop there when it returns true.
                if (ratio.isMeeting()) {
                    boolean handResult = false;
                    if (ratioDelegate != null
                            && this.ratioDelegate.handleVideoRatio(ratio)) {
                        handResult = true;
                    } else {
                        ECLogger.e(TAG, "dispatch video ratio error , mDelegate %s", ratioDelegate);
                    }

                    if (handResult) {
                        ECLogger.d(TAG, "dispatch video ratio success ");
                        return;
                    }
                }
                // An empty account gets the remote party of the current call.
                if (callEntry != null && StringUtil.isNullOrNil(ratio.getAccount())) {
                    ratio.setAccount(callEntry.incoming ? callEntry.caller : callEntry.called);
                }
                if (callback == null) {
                    ECLogger.e(TAG, "notify Ratio change error callback null ");
                    return;
                }
                callback.onVideoRatioChanged(ratio);
                ECLogger.d(TAG, "notify Ratio change success callid %s ", ratio.getCallId());
                return;

            case 11:
            case 12: {

                boolean isRequest = event == 11;
                if (callback == null) {
                    ECLogger.e(TAG, "notify switch media type error callback null ");
                    return;
                }

                // Reason 1 gives VIDEO and any other value VOICE; event 11 is a request and 12 a
                // response.
                ECVoIPCallManager.CallType type = reason == 1 ? ECVoIPCallManager.CallType.VIDEO : ECVoIPCallManager.CallType.VOICE;
                if (isRequest) {
                    callback.onSwitchCallMediaTypeRequest(callId, type.name());
                } else {
                    callback.onSwitchCallMediaTypeResponse(callId, type.name());
                }
                ECLogger.d(TAG, "notify switch media type request %b , callid %s , callType %s",
                        isRequest, callId, type);
                return;
            }

            case 288: {

                // The callback is called even when parsing fails and info is null.
                VoipMediaChangedInfo info = SipAddressParser.parseMediaChangedInfo(param);
                if (info != null) {
                    info.setCallId(callId);
                }
                if (callback == null) {
                    ECLogger.e(TAG, "notify onMediaChanged error callback null ");
                    return;
                }
                callback.onMediaChanged(info);
                break;
            }
            case 90023: {
                int timeDelay = StringUtil.parseInt(param, -1);
                if (callback != null) {
                    callback.onFirstFrameShown(reason, timeDelay);
                }
                return;
            }
            case 90024: {
                int timeDelay = StringUtil.parseInt(param, -1);
                if (callback != null) {
                    callback.onTimeDelayFinished(reason, timeDelay);
                }
                return;
            }
            case 90030: {
                // Pause and resume read their type from the JSON in param.
                int pauseType = parseCallType(param);
                if (callback == null) {
                    ECLogger.e(TAG, "handlePauseCall error callback null ");
                    return;
                }
                callback.onCallPaused(callId, pauseType, reason);
                return;
            }
            case 90031: {
                int resumeType = parseCallType(param);
                if (callback == null) {
                    ECLogger.e(TAG, "handleResumeCall error callback null ");
                    return;
                }
                callback.onCallResumed(callId, resumeType, reason);
                return;
            }
            case 2:
                // Incoming call: the flags are reset for a new call before parsing, and a param
                // that cannot be parsed drops the event.
                callIdle = false;
                hangupPending = false;
                releasingCall = false;


                incomingCall = SipAddressParser.parseIncomingCall(param);
                if (incomingCall == null) {
                    ECLogger.e(TAG, "deal incomingCall error %s ", param);
                    return;
                }
                synchronized (CallService.class) {
                    incomingHandled = true;
                    // User data stored for this call id is taken from MeetingCallUtil and split on
                    // ';' into the extras passed on as remote.
                    String removedInfo = MeetingCallUtil.takeUserData(incomingCall.callId);
                    String[] xUserData = StringUtil.split(removedInfo, ";");
                    if (StringUtil.isNullOrNil(incomingCall.callId)
                            || StringUtil.isNullOrNil(incomingCall.caller)) {
                        ECLogger.i(TAG, "onIncomingCallReceived :: error callType %s or callId %s or caller %s empty , then ignore the call request",
                                incomingCall.callType, incomingCall.callId, incomingCall.caller);
                        return;
                    }

                    ECLogger.i(TAG, "onIncomingCallReceived :: callType %s , callId %s , caller %s",
                            incomingCall.callType, incomingCall.callId, incomingCall.caller);
                    // A busy service or an active phone call rejects the new call with 170486,
                    // which rejectCall turns into 175486.
                    if (isBusy()) {
                        rejectCall(incomingCall.callId, 170486);
                        return;
                    }

                    if (isHoldingSystemCall()) {
                        ECLogger.e(TAG, "call busy ,[isHoldSystemCall %B ]", isHoldingSystemCall());
                        rejectCall(incomingCall.callId, 170486);
                        return;
                    }


                    boolean ret = false;
                    int pox = 0;
                    // The first "sud=" entry has its value Base64-decoded in place; for example
                    // "a=1;sud=YWJj" becomes "a=1" and "sud=abc". An empty decode result or a
                    // decode error keeps the original text.
                    if (xUserData != null && xUserData.length > 0) {
                        for (pox = 0; pox < xUserData.length; pox++) {
                            if (xUserData[pox].startsWith("sud=")) {
                                ret = true;
                                break;
                            }
                        }
                        if (ret) {
                            String sudUser = lastSplitPart(xUserData[pox], "sud=");
                            if (!StringUtil.isNullOrNil(sudUser)) {
                                try {
                                    byte[] decode = Base64Decoder.decode(sudUser);
                                    if (!StringUtil.isEmpty(decode)) {
                                        xUserData[pox] = "sud=" + new String(decode);
                                    }
                                } catch (Exception e) {
                                    ECLogger.printErrStackTrace(TAG, e, "get decodeexception on dealIncomingCalldata in sud");
                                }
                            }
                        }
                    }


                    // callEntry is filled only after the checks above, so a rejected call leaves
                    // the current entry untouched.
                    ensureCallEntry();

                    callEntry.caller = incomingCall.caller;
                    callEntry.callType = incomingCall.callType;
                    callEntry.callId = incomingCall.callId;
                    callEntry.incoming = true;

                    setVideoView();
                    // The call is taken only when the app was notified and the id was tracked;
                    // then the session becomes RUNNING_TYPE_VoIP.
                    if (dispatchIncomingCall(xUserData)) {
                        boolean handlerResult = addIncomingCallId(incomingCall.callId);
                        if (handlerResult) {
                            this.runningType = RunningType.RUNNING_TYPE_VoIP;
                            ECLogger.d(TAG, "handle incoming call success , runningType %s", runningType.getDescription());
                            return;
                        }
                    }
                    // Otherwise the service goes back to idle and the id is dropped from the
                    // tracked lists.
                    runningType = RunningType.RUNNING_TYPE_NONE;
                    ECLogger.d(TAG, "handle incoming call error , runningType %s", runningType.getDescription());
                    removeCallId(incomingCall.callId);
                }

                break;
            default:
                break;
        }
    }
}
