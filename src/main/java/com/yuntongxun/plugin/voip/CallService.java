/*
 * Runs one one-to-one VoIP call at a time through the SDK's call and setup managers, and connects
 * it to whichever call UI is attached. startCall builds a CallEntry from an Intent, then records
 * an incoming call, dials an outgoing one or requests a callback, and opens VoipVideoActivity. SDK
 * events reach SubVoIPCallback.onCallEvents, which updates the entry's state, the holding flag and
 * recordings, then forwards errCode and state to the attached AbstractVoip; that UI can answer
 * true to ask for a retry as a DIRECT call. UIs attach and detach through onVoipUICreated,
 * onVoipUIDestroy and onMinimizeVoip, which can swap in a VoipSmallWindow. onCallFinish reports a
 * call's end once, and callEnd resets the shared state.
 */
package com.yuntongxun.plugin.voip;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.ClientUser;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CallService implements ECVoIPCallManager.OnMakeCallBackListener{

    private static final String TAG = "RongXin.VoipService";
    /** 按键解析获取的参数 */
    private final static String KEY_CONFIG = "confid";// 会议号码
    /**
     * Remote parameters of an incoming call arrive as "key=value" strings; startCall matches these
     * keys by prefix and keeps the text after "=".
     */
    private final static String KEY_CONFIG_TYPE = "conftype";// 会议类型
    private final static String KEY_DPNAME = "dpname";
    private final static String KEY_NAME = "nickname";
    private final static String KEY_TEL = "tel";
    private final static String MEETING_NUMBER = "0000000000";
    private static final String ACTION_IM_CALL_LOG_INIT = "com.yuntongxun.rongxin.intent.ACTION_IM_CALL_LOG_INIT";
    private static final String ACTION_IM_VIDEO_CALL_LOG_INIT = "com.yuntongxun.rongxin.intent.ACTION_IM_VIDEO_CALL_LOG_INIT";
    /**
     * Static, so it is shared by every instance; set through setOnInsertCallRecord and used by
     * initChatRecordCell to store the call record message and get its row id.
     */
    private static OnInsertCallRecord mOnInsertCallRecord;


    /**
     * Both managers are fetched again by initCall before each SDK operation and may be null when
     * the SDK offers none.
     */
    private ECVoIPCallManager mCallMgr;
    private ECVoIPSetupManager mSetupMgr;
    /**
     * The UI currently receiving onVoipEvent calls: the call activity, the small window, or null
     * when nothing is attached.
     */
    private AbstractVoip mAbstractVoip;
    /**
     * Replaced by a new object on every startCall, cleared field by field by callEnd.
     */
    private CallEntry mCallEntry;
    /**
     * Created lazily for video calls and handed to both the UI and the SDK, so the same view
     * survives a switch between full screen and small window.
     */
    private ECCaptureView mCaptureView;
    Point mPoint;

    /**
     * Wall-clock milliseconds at which the call was answered, or -1 before that; getDuration and
     * the finish report derive their times from it.
     */
    private long mDuration = -1;
    /**
     * Set by onMinimizeVoip; when true, showMiniCallWindow shows the connected small-window view
     * even if the call is not yet answered.
     */
    private boolean mOnlyHidenVoip;
    /**
     * True after releaseCall and false again at startCall; mDirectCallAction checks it so a
     * pending DIRECT retry does not dial after the user hung up.
     */
    private boolean mSetUp = false;

    /**
     * True once makeCall gets a call id or the call is answered, false after RELEASED or FAILED;
     * checkCallOperation uses it to block a second call.
     */
    private boolean isHoldingCall = false;
    /**
     * Once-only guard for onCallFinish; only callEnd clears it, so later calls report nothing
     * until callEnd runs.
     */
    private boolean isCallFinish = false;
    /**
     * Last uiType passed to onVoipUICreated; value 2 is what isMiniWindowsing tests.
     */
    private int mUIType;

    /**
     * Cached small window, reused by getVoipSmallWindow and dropped whenever any UI is destroyed.
     */
    private VoipSmallWindow mVoipSmallWindow;

    /**
     * Fetches the managers and registers the event listener at once, so SDK events can arrive
     * before any call is started.
     */
    public CallService() {
        initCall();
    }

    public CallEntry getCallEntry() {
        return mCallEntry;
    }

    /**
     * The single listener that initCall registers on the call manager every time it runs.
     */
    private SubVoIPCallback mVoIPCallback = new SubVoIPCallback();

    /**
     * One caller-info object reused for every outgoing call; setNumber overwrites its fields
     * before each dial.
     */
    private VoIPCallUserInfo mUserInfo = new VoIPCallUserInfo();

    /**
     * VOICE and VIDEO calls send the user id as the caller number; other types such as DIRECT send
     * the user's phone, falling back to the id when the phone is empty. With no client user the
     * values from the previous call are kept.
     */
    private void setNumber(ECVoIPCallManager.CallType callType){
        ClientUser clientUser = AppMgr.getClientUser();
        if(null != clientUser){
            LogUtil.d(TAG, "clientUser is " + clientUser);
            mUserInfo.setNickName(clientUser.getUserName());
            if(callType == ECVoIPCallManager.CallType.VOICE
                    || callType == ECVoIPCallManager.CallType.VIDEO){
                mUserInfo.setPhoneNumber(clientUser.getUserId());
            }else{
                if(!TextUtils.isEmpty(clientUser.getUserPhone())){
                    mUserInfo.setPhoneNumber(clientUser.getUserPhone());
                }else{
                    mUserInfo.setPhoneNumber(clientUser.getUserId());
                }
            }
        }
    }


    /**
     * A DIRECT call dials mPhoneNumber, any other type dials mCallNumber. The returned id, null or
     * empty on failure, also sets isHoldingCall, so a failed dial does not block later calls.
     */
    private String makeCall(){
        String callId;
        if(mCallEntry.mCallType == ECVoIPCallManager.CallType.DIRECT){
            callId = startMakeCall(mCallEntry.mCallType,mCallEntry.mPhoneNumber);
        }else{
            callId = startMakeCall(mCallEntry.mCallType,mCallEntry.mCallNumber);
        }
        isHoldingCall = !BackwardSupportUtil.isNullOrNil(callId);
        LogUtil.d(TAG, "make call mCallType "+mCallEntry.mCallType+" , mCallNumber " +mCallEntry.mCallNumber+" ,callId "+ callId);
        return callId;
    }

    /**
     * Runs after the UI returned true from onVoipEvent. It turns the current entry into a DIRECT
     * call to its phone number and schedules mDirectCallAction on the UI thread after a delay of
     * 1200; with no entry or no phone number nothing is scheduled.
     */
    private void doDirectCallTransfer(boolean isDirectCallTransfer){
        if(!isDirectCallTransfer){
            LogUtil.d(TAG, " isDirectCallTransfer false ");
            return;
        }
        if(mCallEntry == null ||mCallEntry.mPhoneNumber == null){
            return;
        }
        mCallEntry.mCallNumber = mCallEntry.mPhoneNumber;
        mCallEntry.mCallType = ECVoIPCallManager.CallType.DIRECT;
        LogUtil.d(TAG, "mUserPhone " + mCallEntry.mCallNumber);
        ECHandlerHelper.postDelayedRunnOnUI(mDirectCallAction, 1200);
    }

    /**
     * Places the DIRECT retry. It is skipped if releaseCall ran during the delay or the entry is
     * gone; otherwise the UI gets (-1, -1) when no call id came back, or (200,
     * STATE_CALL_TO_DIRECT) when dialing started.
     */
    private final Runnable mDirectCallAction = new Runnable() {
        @Override
        public void run() {
            if(mSetUp){
                LogUtil.e(TAG, "release by self , then ignore." );
                return;
            }
            if(mCallEntry == null){
                return;
            }

            mCallEntry.mCallid = makeCall();
            if(mAbstractVoip != null){
                if(TextUtils.isEmpty(mCallEntry.mCallid)){
                    LogUtil.d(TAG, "Call fail, callId "+mCallEntry.mCallid);
                    mAbstractVoip.onVoipEvent(-1, -1);
                }else{
                    mAbstractVoip.onVoipEvent(200, CallEntry.STATE_CALL_TO_DIRECT);
                }
            }
        }
    };

    /**
     * Posted by startCall when an outgoing call got no id; reports STATE_FAILED with
     * Integer.MAX_VALUE as the code, provided a UI is attached by then.
     */
    private final Runnable mCallFailAction = new Runnable() {
        @Override
        public void run() {
            if (mAbstractVoip != null) {
                mAbstractVoip.onVoipEvent(Integer.MAX_VALUE, CallEntry.STATE_FAILED);
            }
        }
    };

    /**
     * The order matters: caller info is filled and pushed to the setup manager, and the capture
     * view is attached, before makeCall, so the SDK has them when the call starts. Returns null
     * with no call manager, otherwise the SDK's call id.
     */
    private String startMakeCall(ECVoIPCallManager.CallType callType , String number){
        setNumber(callType);
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "make call error : ECVoIPCallManager null");
            return null;
        }
        if(mSetupMgr != null){
            mSetupMgr.setVoIPCallUserInfo(mUserInfo);
        }
        setCaptureView();
        return mCallMgr.makeCall(callType, number);
    }

    /**
     * Requests a callback in which the given number is the caller and the user's own phone is the
     * called side; the SDK answers through onMakeCallback on this object. It reads the client user
     * without a null check, so one must be signed in.
     */
    private void makeCallBack(String number){
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "make call error : ECVoIPCallManager null");
            return;
        }
        ECVoIPCallManager.CallBackEntity entity = new ECVoIPCallManager.CallBackEntity();
        entity.caller = number;
        entity.callerSerNum=number;
        entity.called=AppMgr.getClientUser().getUserPhone();
        entity.calledSerNum = AppMgr.getClientUser().getUserPhone();
        mCallMgr.makeCallBack(entity,this);
    }
    // ------------------------------------------Connect UI-------------------------------------------------

    void onVoipUIDestroy(AbstractVoip voip){
        LogUtil.d(TAG, "onVoipUIDestroy");
        mVoipSmallWindow = null;
        if(mAbstractVoip == voip){
            LogUtil.d(TAG, "same VoipUI, clear it");
            mAbstractVoip = null;
        }
    }
    // 对UI的修改所作的操作，比如语音或视频中之间的切换或关闭
    void onVoipUICreated(AbstractVoip voip, int uiType) {
        LogUtil.d(TAG, "onVoipUICreated");
        if(1 == uiType){
            if(mAbstractVoip != null){
                mAbstractVoip.unInit();
            }
        }
        mAbstractVoip = voip;
        mUIType = uiType;
        setCaptureView();

        // An exception from the mic update is printed and ignored, so the speaker mode is still
        // applied below.
        try {
            mAbstractVoip.setVoipMicEnabled(getMuteStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAbstractVoip.setVoipSpeakerMode(getSpeakerStatus() ? 0 : 1);
    }

    // ----------------------------------------Voice Interface-----------------------------------------------

    boolean getMuteStatus(){
        initCall();
        if(mSetupMgr == null){
            LogUtil.e(TAG, "get mute error : CallSetInterface null");
            return false;
        }
        return mSetupMgr.getMuteStatus();
    }

    /**
     * Reports the loudspeaker as off when no setup manager exists.
     */
    boolean getSpeakerStatus(){
        initCall();
        if(mSetupMgr == null){
            LogUtil.e(TAG, "get hand free error : CallSetInterface null");
            return false;
        }
        return  mSetupMgr.getLoudSpeakerStatus();
    }

    /**
     * Toggles by reading the current mute state and setting its opposite.
     */
    void switchMute(){
        initCall();
        if(mSetupMgr == null){
            LogUtil.e(TAG, "set mute error : CallSetInterface null");
            return;
        }
        mSetupMgr.setMute(!mSetupMgr.getMuteStatus());
    }

    /**
     * Toggles the loudspeaker from its current state; the SDK's result is only logged.
     */
    void switchSpeaker(){
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "set hand free error : CallSetInterface null");
            return;
        }
        int result = mSetupMgr.enableLoudSpeaker(!mSetupMgr.getLoudSpeakerStatus());
        LogUtil.d(TAG, "switchSpeaker : result "+result);
    }

    /**
     * Sets the loudspeaker to the given state instead of toggling it.
     */
    void switchSpeaker(boolean isSpeaker){
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "set hand free error : CallSetInterface null");
            return;
        }
        int result = mSetupMgr.enableLoudSpeaker(isSpeaker);
        LogUtil.d(TAG, "switchSpeaker : result "+result);
    }
    /**
     * Forces the loudspeaker on; does nothing when no setup manager exists.
     */
    void trySwitchToSpeaker() {
        LogUtil.d(TAG, "trySwitchToSpeaker");
        initCall();
        if(mSetupMgr == null){
            LogUtil.e(TAG, "set mute error : CallSetInterface null");
          return ;
        }

        mSetupMgr.enableLoudSpeaker(true);

    }
    /**
     * 释放当前的1v1会话
     */
    void releaseCall() {
        mSetUp = true;
        initCall();
        if(mCallMgr != null && mCallEntry!= null){
            mCallMgr.releaseCall(mCallEntry.mCallid);
            if(ECDevice.getECVoIPSetupManager() != null){
                ECDevice.getECVoIPSetupManager().setIncomingCallRingSilent();
            }
            onCallFinish(isCallAnswered() ? 100 : 101);

            if(mAbstractVoip != null ){
                mAbstractVoip.unInit();
                mAbstractVoip = null;
            }
        }else{
            LogUtil.e(TAG, "release call error : ECVoIPCallManager null or mCallEntry null");
        }

    }

    /**
     * With no call manager the UI gets state 4, the value of STATE_RELEASED. When the entry has no
     * call id, which setState(STATE_RELEASED) causes, the stored errCode and state are replayed to
     * the UI instead of accepting.
     */
    void acceptCall(){
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "accept call error : ECVoIPCallManager null");
            if(mAbstractVoip != null){
                mAbstractVoip.onVoipEvent(200, 4);
            }
            return;
        }
        if(mCallEntry != null && mCallEntry.mCallid == null){
            getAbstractVoip().onVoipEvent(mCallEntry.errCode, mCallEntry.mState);
            return;
        }
        mCallMgr.acceptCall(mCallEntry.mCallid);
        // An accepted meeting invite continues in the meeting activity, which gets the meeting
        // number and call id; the call activity is then asked to finish.
        if(mCallEntry != null && mCallEntry.isMeetingInvite()){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(SDKCoreHelper.getContext(), "com.yuntongxun.rongxin.ui.meeting.VoiceMeetingActivity");
            ECMeeting meeting = new ECMeeting();
            meeting.setMeetingNo(mCallEntry.mMeetingNo);
            intent.putExtra("isMeetingCall", true);
            intent.putExtra("com.yuntongxun.rongxin.Meeting", meeting);
            intent.putExtra("callId", mCallEntry.mCallid) ;
            SDKCoreHelper.getContext().startActivity(intent);
            if(mAbstractVoip != null && mAbstractVoip instanceof VoipVideoActivity){
                ((VoipVideoActivity) mAbstractVoip).startFinish(false, false);
            }
        }

    }

    /**
     * Rejects with reason 3, reports the finish as 202, then detaches the UI; the RELEASED event
     * that may follow finds the guard already set.
     */
    void rejectCall(){
        initCall();
        if(mCallMgr == null){
            LogUtil.e(TAG, "reject call error : ECVoIPCallManager null");
            return;
        }
        mCallMgr.rejectCall(mCallEntry.mCallid,3);
        onCallFinish(202);
        if(mAbstractVoip != null ){
            mAbstractVoip.unInit();
            mAbstractVoip = null;
        }
    }
    /**
     * Records whether only the screen is being hidden, detaches the full UI, and lets
     * showMiniCallWindow decide whether a small window takes its place.
     */
    void onMinimizeVoip(boolean onlyHidenVoip) {
        LogUtil.d(TAG, "showMiniCallWindow miniOnlyHidenVoip "+onlyHidenVoip);
        LogUtil.i(TAG, "onMinimizeVoip, async to minimize");
        mOnlyHidenVoip = onlyHidenVoip;

        if(mAbstractVoip != null){
            mAbstractVoip.unInit();
            mAbstractVoip = null;
        }
        showMiniCallWindow();
    }
    /**
     * 语音通话切换
     */
    public void onSwitchToVoice(boolean voipEntry, String fromContact) {
        LogUtil.d(TAG, "onSwitchToVoice byRemote " +voipEntry+" , from "+fromContact);

        if(mAbstractVoip == null){
            return;
        }
        if(AppMgr.getUserId().equals(fromContact)){
            switchMediaCall(mCallEntry.mCallNumber, ECVoIPCallManager.CallType.VOICE);
        }else if(voipEntry && mCallEntry.mCallNumber.equals(fromContact)){
            switchMediaCall(ECVoIPCallManager.CallType.VOICE);
        }

        mCallEntry.mCallType = ECVoIPCallManager.CallType.VOICE;
        switchSpeaker();

        mAbstractVoip.setVoipTime(mDuration);
        mAbstractVoip.setVoipMicEnabled(getMuteStatus());
        mAbstractVoip.setVoipSpeakerMode(getSpeakerStatus() ? 0 : 1);

        mAbstractVoip.onVoipEvent(voipEntry ? 200 : 100, CallEntry.SWITCH_TO_VOICE);
    }

    /**
     * The incoming ring is silenced first, even when recording is off. With recording enabled,
     * three PCM files named by the current time, such as <yyyy_MM_dd_HH_mm_ss>_microphone.pcm, are
     * written to the export directory; playout is recorded only when a call id exists.
     */
    private void startRecordMicrophone() {

        if (ECDevice.getECVoIPSetupManager() != null) {
            ECDevice.getECVoIPSetupManager().setIncomingCallRingSilent();
        }

        boolean isOpenRecordMicrophone = Voip.isOpenRecordMicrophone();
        LogUtil.d(TAG, "startRecordMicrophone isOpenRecordMicrophone:" + isOpenRecordMicrophone);
        if (!isOpenRecordMicrophone) {
            LogUtil.w(TAG, "isOpenRecordMicrophone is false...");
            return;
        }

        if (mSetupMgr == null) {
            LogUtil.e(TAG, "mSetupMgr is null ");
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String fileTime = sdf.format(new Date(System.currentTimeMillis()));

        String microphoneFileName = FileAccessor.EXPORT_DIR + File.separator + fileTime + "_microphone.pcm";
        String playoutFileName = FileAccessor.EXPORT_DIR + File.separator + fileTime + "_playout.pcm";
        String sendVoiceFileName = FileAccessor.EXPORT_DIR + File.separator + fileTime + "_sendvoice.pcm";

        LogUtil.d(TAG, "startRecordMicrophone fileTime:" + fileTime + ",callId:" + getCallId());

        mSetupMgr.startRecordMicrophone(microphoneFileName);
        if (!TextUtils.isEmpty(getCallId())) {
            mSetupMgr.startRecordPlayout(getCallId(), playoutFileName);
        }
        mSetupMgr.startRecordSendVoice(sendVoiceFileName);
    }

    /**
     * Mirrors startRecordMicrophone. When called for a RELEASED event the call id has already been
     * cleared, so the playout stop is skipped there.
     */
    private void stopRecordMicrophone() {

        boolean isOpenRecordMicrophone = Voip.isOpenRecordMicrophone();
        LogUtil.d(TAG, "stopRecordMicrophone isOpenRecordMicrophone:" + isOpenRecordMicrophone);
        if (!isOpenRecordMicrophone) {
            LogUtil.w(TAG, "isOpenRecordMicrophone is false...");
            return;
        }

        if (mSetupMgr == null) {
            LogUtil.e(TAG, "mSetupMgr is null ");
            return;
        }

        LogUtil.d(TAG, "stopRecordMicrophone callId:" + getCallId());

        mSetupMgr.stopRecordMicrophone();
        if (!TextUtils.isEmpty(getCallId())) {
            mSetupMgr.stopRecordPlayout(getCallId());
        }
        mSetupMgr.stopRecordSendVoice();
    }

    /**
     * Not shown while the full video activity is attached, or for callback calls or meeting
     * invites. Otherwise the small window becomes the current UI: answered or hide-only gets the
     * start time and event 260 for video or 261 for voice plus the capture view; a call still
     * proceeding or alerting gets 259; any other state attaches the window without an event.
     */
    private void showMiniCallWindow(){
        if((mAbstractVoip != null && (mAbstractVoip instanceof VoipVideoActivity)) || (mCallEntry != null && mCallEntry.mCallback) || mCallEntry.isMeetingInvite()){
            return;
        }
        LogUtil.d(TAG, "[showMiniCallWindow] mCallEntry:" + mCallEntry.toString());

        mAbstractVoip = getVoipSmallWindow();

        if((mCallEntry != null && mCallEntry.mState == CallEntry.STATE_ANSWERED) || mOnlyHidenVoip){
            boolean isVideo = mCallEntry != null && mCallEntry.isVideo();
            if(mAbstractVoip != null){
                mAbstractVoip.setVoipTime(mDuration);
                mAbstractVoip.onVoipEvent(200, isVideo ? 260 : 261);
            }
            setCaptureView();
        }else if(mCallEntry != null && mCallEntry.isCallProcess() && !mOnlyHidenVoip){
            // 只有呼叫过程中切换返回会话或者通话接通状态返回，那么才显示小窗口
            mAbstractVoip.onVoipEvent(200, 259);
        }
    }

    /**
     * Built once from the entry's name, outgoing flag and video flag, then reused until
     * onVoipUIDestroy clears it; returns null without an entry.
     */
    private VoipSmallWindow getVoipSmallWindow(){
        if(mCallEntry == null){
            return null;
        }
        if(mVoipSmallWindow == null){
            mVoipSmallWindow = new VoipSmallWindow(mCallEntry.mUserName, !mCallEntry.mIncomingCall, mCallEntry.isVideo());
        }
        return mVoipSmallWindow;
    }

    /**
     * Fetched again on every call because the SDK may create or drop its managers at any time;
     * registering the listener each time keeps it attached to the current manager.
     */
    private void initCall(){
        mCallMgr = ECDevice.getECVoIPCallManager();
        mSetupMgr = ECDevice.getECVoIPSetupManager();
        if(mCallMgr != null){
            mCallMgr.setOnVoIPCallListener(mVoIPCallback);
        }
    }

    /**
     * Only video calls with an attached UI get a capture view; the one lazily built view is given
     * both to the UI and to the SDK's setup manager.
     */
    private void setCaptureView() {
        if (mAbstractVoip != null && mCallEntry != null && mCallEntry.isVideo()) {//设置视频窗口
            if (mCaptureView == null) {
                mCaptureView = new ECCaptureView(SDKCoreHelper.getContext());
            }
            mAbstractVoip.setCaptureView(mCaptureView);
            ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
            if (setupManager != null) {
                setupManager.setCaptureView(mCaptureView);
            }
        }
    }

    /**
     * Drops the view and then passes the now-null reference to the SDK, detaching it from the
     * capture view.
     */
    private void releaseCaptureView() {
        if (mCaptureView != null) {
            mCaptureView = null;
        }
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        if (setupManager != null) {
            setupManager.setCaptureView(mCaptureView);
        }
    }

    public boolean isHoldingCall() {
        return this.isHoldingCall;
    }

    boolean isCallAnswered(){
        return mCallEntry != null && mCallEntry.isCallAnswered();
    }

    /**
     * A landing call is any call of type DIRECT, whether dialled at first or reached through
     * doDirectCallTransfer.
     */
    boolean isLandingCall(){
        return mCallEntry != null && mCallEntry.mCallType == ECVoIPCallManager.CallType.DIRECT;
    }

    boolean isVideoCall(){
        return mCallEntry != null && mCallEntry.isVideo();
    }

    boolean isMeetingInvite(){
        return mCallEntry != null && mCallEntry.isMeetingInvite();
    }

    /**
     * Clearing mSetUp re-enables DIRECT retries. An incoming call takes its number and id from the
     * SDK extras and then the remote parameters; an outgoing call either dials now or, when
     * mCallback is set, asks for a callback to mPhoneNumber. A missing name falls back to the
     * number for DIRECT calls, else to the phone number or a fixed placeholder, before the call
     * screen opens.
     */
    public void startCall(Intent intent){
        mSetUp = false;
        CallEntry callEntry = new CallEntry();
        callEntry.mUserName = intent.getStringExtra("com.yuntongxun.rongxin.CALL_USERNAME");
        callEntry.mCallNumber = intent.getStringExtra("com.yuntongxun.rongxin.CALL_NUMBER");
        callEntry.mPhoneNumber = intent.getStringExtra("com.yuntongxun.rongxin.CALL_PHONE_NUMBER");
        callEntry.mCallback = intent.getBooleanExtra("com.yuntongxun.rongxin.CALL_BACK",false);
        boolean outcall = intent.getBooleanExtra("com.yuntongxun.rongxin.CALL_OUT", false);
        // When this extra is absent the type is null, so the call counts as neither voice nor
        // video and setNumber uses its phone-number branch.
        callEntry.mCallType = (ECVoIPCallManager.CallType)intent.getSerializableExtra("com.ccp.phone.call_type");
        mCallEntry = callEntry;
        mCallEntry.mIncomingCall = !outcall;
        if(mCallEntry.mIncomingCall){
            callEntry.mCallNumber = intent.getStringExtra("com.ccp.phone.caller");
            callEntry.mCallid = intent.getStringExtra("com.ccp.phone.callId");
            String[] remotes = null;
            try{
                remotes = intent.getExtras().getStringArray("com.ccp.phone.remote");
            }catch(Exception e){
                e.printStackTrace();
            }
            // Each entry such as "tel=<value>" is matched by key prefix and the text after "=" is
            // stored; a dpname value replaces the call number only when non-empty.
            if(remotes != null && remotes.length > 0){
                int length = remotes.length;
                for (int i = 0; i < length; ++i) {
                    String keyword = remotes[i];
                    if (keyword.startsWith(KEY_TEL)) {
                        callEntry.mPhoneNumber = BackwardSupportUtil.getLastWords(keyword,"=");
                    }else if (keyword.startsWith(KEY_NAME)) {
                        callEntry.mUserName = BackwardSupportUtil.getLastWords(keyword,"=");
                    }else if (keyword.startsWith(KEY_CONFIG)) {
                        callEntry.mMeetingNo = BackwardSupportUtil.getLastWords(keyword, "=");
                    }else if (keyword.startsWith(KEY_CONFIG_TYPE)) {
                        // A non-numeric conftype value makes parseInt throw, which ends startCall
                        // before the call screen is opened.
                        callEntry.mMeetingType = Integer.parseInt(BackwardSupportUtil.getLastWords(keyword, "="));
                    }else if (keyword.startsWith(KEY_DPNAME)) {
                        String dpName = BackwardSupportUtil.getLastWords(keyword,"=");
                        if (!BackwardSupportUtil.isNullOrNil(dpName)) {
                            callEntry.mCallNumber = dpName;
                        }
                    }
                }
            }
            setCaptureView();
        }else if(!callEntry.mCallback){
            callEntry.mCallSource = intent.getStringExtra("com.yuntongxun.rongxin.CALL_SOURCE");
            callEntry.mCallid = makeCall();
        }else{
            makeCallBack(mCallEntry.mPhoneNumber);
        }
        if(BackwardSupportUtil.isNullOrNil(mCallEntry.mUserName)){
            if(mCallEntry.mCallType == ECVoIPCallManager.CallType.DIRECT) {
                mCallEntry.mUserName = mCallEntry.mCallNumber;
            }else{
                mCallEntry.mUserName = BackwardSupportUtil.isNullOrNil(mCallEntry.mPhoneNumber) ? "未知联系人":mCallEntry.mPhoneNumber ;
            }
        }

        Intent voipShow = new Intent();
        voipShow.setClass(SDKCoreHelper.getContext(), VoipVideoActivity.class);
        voipShow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        voipShow.putExtra("Voip_User", mCallEntry.mUserName);
        voipShow.putExtra("Voip_Outcall", outcall);
        voipShow.putExtra("Voip_VideoCall", callEntry.mCallType == ECVoIPCallManager.CallType.VIDEO);
        SDKCoreHelper.getContext().startActivity(voipShow);
        // An outgoing call that could not be made (not signed in: the SDK has no call manager)
        // gets no call events; the screen is told it failed once it is up.
        if (outcall && !callEntry.mCallback && BackwardSupportUtil.isNullOrNil(callEntry.mCallid)) {
            ECHandlerHelper.postDelayedRunnOnUI(mCallFailAction, 1200);
        }

        LogUtil.d(TAG, "[startCall] CallEntery:" + callEntry.toString());
    }

    /**
     * Returns true when no call is held. While a call is held it returns false: a target matching
     * the current call number by name or phone reopens the call screen, any other target gets a
     * busy toast for video or voice. Example: holding 1001, dialing 1001 reopens the screen,
     * dialing 1002 shows the toast.
     */
    boolean checkCallOperation(String username, String phone, ECVoIPCallManager.CallType type){
        if(mCallEntry != null){
            username = BackwardSupportUtil.nullAsNil(username);
            phone = BackwardSupportUtil.nullAsNil(phone);
            if(isHoldingCall() && mCallEntry.mCallNumber != null){// 当前处于会话通话当中，限制拨打语音电话
                if(mCallEntry.mCallNumber.equals(username) || mCallEntry.mCallNumber.equals(phone)){
                    // 点击音视频呼出界面 但是当前已经处于接通通话状态，直接返回
                    Intent voipShow = new Intent();
                    voipShow.setClass(SDKCoreHelper.getContext(), VoipVideoActivity.class);
                    voipShow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    voipShow.putExtra("Voip_User", mCallEntry.mUserName);
                    voipShow.putExtra("Voip_Outcall", !mCallEntry.mIncomingCall);
                    voipShow.putExtra("Voip_VideoCall", mCallEntry.mCallType == ECVoIPCallManager.CallType.VIDEO);
                    SDKCoreHelper.getContext().startActivity(voipShow);
                }else{
                    if(mCallEntry.isVideo()){
                        ToastUtil.showMessage(R.string.cannot_use_voip_bcz_video_talking);
                    }else{
                        ToastUtil.showMessage(R.string.cannot_use_voip_bcz_voice_talking);
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive match of the device brand and board against fixed strings; on a match, echo
     * cancellation is enabled when a call is answered.
     */
    private boolean  isHuaweiMate89(){
        return  "HUAWEI".equals(Build.BRAND.toUpperCase())&&
                (  "MHA".equals(Build.BOARD.toUpperCase())||
                        "NXT".equals(Build.BOARD.toUpperCase()));
    }


    private AbstractVoip getAbstractVoip() {
        return mAbstractVoip;
    }

    /**
     * Posted to the UI thread after a delay of 1200 so the call activity has time to attach; the
     * error code with STATE_CALL_BACK reaches only a VoipVideoActivity, not the small window.
     */
    @Override
    public void onMakeCallback(final ECError error, String caller, String called) {
        LogUtil.d(TAG, "onMakeCallback errCode "+ error.errorCode+", caller "+ caller+", called "+called);
        ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "onMakeCallback run="+mAbstractVoip);
                if(mAbstractVoip != null && mAbstractVoip instanceof VoipVideoActivity) {
                    mAbstractVoip.onVoipEvent(error.errorCode, CallEntry.STATE_CALL_BACK);
                }
            }
        },1200);
    }

    /**
     * Receives every call event from the SDK; only onCallEvents acts, the media, ratio,
     * destination and DTMF handlers are empty.
     */
    private class SubVoIPCallback implements ECVoIPCallManager.OnVoIPListener{

        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
            // The external callback sees each raw event before local handling. The entry is then
            // updated, and the UI gets the resulting errCode and state even for states the switch
            // does not handle.
            if(voipCall == null){
                LogUtil.e(TAG, "handle call event error , voipCall null" );
                return;
            }

            final IVoipCallBack callBack = Voip.getVoIPCallback();
            if(callBack != null){
                callBack.onCallEvents(voipCall);
            }
            LogUtil.e(TAG, "[onCallEvents] "+voipCall.callState+"="+voipCall.reason +" , callid "+ voipCall.callId);

            switch (voipCall.callState){
                case ECCALL_PROCEEDING:// 呼叫中
                    mCallEntry.setState(CallEntry.STATE_PROCEEDING);
                    break;
                case ECCALL_ALERTING:// 对方正在振铃
                    mCallEntry.setState(CallEntry.STATE_ALERTING);
                    break;
                // Marks the call held, stores the answer time, raises playout and mic gain to 1.5,
                // starts recording, and tries the small window, which is skipped while the video
                // activity is attached, before syncing time, mic and speaker to whichever UI is
                // current.
                case ECCALL_ANSWERED://　通话已接听
                    isHoldingCall = true;
                    mDuration = System.currentTimeMillis();
                    mCallEntry.setState(CallEntry.STATE_ANSWERED);
                    ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
                    if(setupManager != null && voipCall.callId != null){
                        setupManager.setPlayoutGain(voipCall.callId, 1.5f);
                        setupManager.setAudioMicrophoneGain(voipCall.callId, 1.5f);
                        if(isHuaweiMate89()){
                            setupManager.setAudioConfigEnabled(ECVoIPSetupManager.AudioType.AUDIO_EC, true, ECVoIPSetupManager.AudioMode.EC_Aec);
                        }
                    }
                    startRecordMicrophone();
                    showMiniCallWindow();
                    if(getAbstractVoip()!= null ){
                        getAbstractVoip().setVoipTime(mDuration);
                        getAbstractVoip().setVoipMicEnabled(getMuteStatus());
                        getAbstractVoip().setVoipSpeakerMode(getSpeakerStatus() ? 0 : 1);
                    }
                    break;
                // onCallFinish runs before setState because isCallAnswered reads the state that
                // STATE_RELEASED would overwrite; the reason is 100 if answered, else 201.
                case ECCALL_RELEASED://　通话已释放
                    onCallFinish(isCallAnswered() ? 100 : 201);
                    mCallEntry.setState(CallEntry.STATE_RELEASED);
                    isHoldingCall = false;
                    stopRecordMicrophone();
                    CallNotificationMgr.cancelNotification(SDKCoreHelper.getContext());
                    releaseCaptureView();
                    break;
                // Only reason 175603 reports a finish, as 102. errCode is assigned after setState
                // because setState resets it to 200.
                case ECCALL_FAILED://　通话失败
                    if (voipCall.reason == 175603) {
                        onCallFinish(102);
                    }
                    mCallEntry.setState(CallEntry.STATE_FAILED);
                    isHoldingCall = false;
                    mCallEntry.errCode = voipCall.reason;
                    releaseCaptureView();
                    break;
            }
            // A true result asks for a retry as a DIRECT call; after RELEASED the UI is
            // uninitialised and detached so no further events reach it.
            if(getAbstractVoip() != null){
                boolean isDirectCallTransfer = getAbstractVoip().onVoipEvent(mCallEntry.errCode, mCallEntry.mState);
                doDirectCallTransfer(isDirectCallTransfer);
                if(mCallEntry.mState == CallEntry.STATE_RELEASED){
                    getAbstractVoip().unInit();
                    mAbstractVoip = null;
                }
            }else{
                LogUtil.e(TAG, "notify error , notifyListener null");
            }
        }

        @Override
        public void onSwitchCallMediaTypeRequest(String callId,
                ECVoIPCallManager.CallType mediaType) {

        }

        @Override
        public void onSwitchCallMediaTypeResponse(String callId,
                ECVoIPCallManager.CallType callType) {
        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {
        }

        @Override
        public void onMediaDestinationChanged(VoipMediaChangedInfo mediaChangedInfo) {
        }

        @Override
        public void onDtmfReceived(String callId, char dtmf) {

        }
    }
    /**
     * Requests the switch without sending a text notice to the peer.
     */
    private void switchMediaCall(ECVoIPCallManager.CallType callType){
        switchMediaCall(null,callType);
    }
    /**
     * A non-empty number first gets a text notice carrying the call id; the SDK switch is
     * requested only while a call id exists.
     */
    private void switchMediaCall(String userNumber,ECVoIPCallManager.CallType callType){
        if(!TextUtils.isEmpty(userNumber)){
            sendSwitchMsg(userNumber,mCallEntry.mCallid);
        }

        if(!TextUtils.isEmpty(mCallEntry.mCallid)){
            mCallMgr.requestSwitchCallMediaType(mCallEntry.mCallid,callType);
        }
    }

    /**
     * Sends a text message with a fixed body whose user data marks it VIDEOTOVOICE and carries the
     * call id as the meeting id; nothing is sent without a chat manager, and no send callback is
     * passed.
     */
    private void sendSwitchMsg(String userNumber,String meetingCode){
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setFrom(AppMgr.getUserId());
        message.setMsgTime(System.currentTimeMillis());
        message.setTo(userNumber);
        message.setSessionId(userNumber);
        message.setDirection(ECMessage.Direction.SEND);
        ECTextMessageBody msgBody = new ECTextMessageBody("VIDEOTOVOICE");
        message.setBody(msgBody);
        UserData instance = UserData.getInstance();
        instance.appendUserData("com.yuntongxun.rongxin.message_type",UserData.messagType.VIDEOTOVOICE.toString());
        instance.appendUserData("com.yuntongxun.rongxin.meeting_id", meetingCode);
        String userData = instance.create();
        message.setUserData(userData);
        if(ECDevice.getECChatManager() != null){
            ECDevice.getECChatManager().sendMessage(message,null);
        }

    }
    /**
     * Whole seconds since the answer, or 0 if never answered; for example an answer 65,400 ms ago
     * gives 65.
     */
    public int getDuration() {
        return mDuration == -1 ? 0 : (int)  ((System.currentTimeMillis() - mDuration) / 1000);
    }
    // 初始化通话记录消息
    private void initChatRecordCell(int duration, boolean shouldInsert) {
        if (isLandingCall()|| mCallEntry == null) {
            return;
        }

        if(!mCallEntry.mIncomingCall&&!(mCallEntry.mCallSource != null && mCallEntry.mCallSource.endsWith("@chat"))){
            return;
        }

        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setFrom(mCallEntry.mCallNumber);
        msg.setMsgTime(System.currentTimeMillis());

        if (mCallEntry.mIncomingCall) {
            msg.setTo(AppMgr.getUserId());
            msg.setFrom(mCallEntry.mCallNumber);
            msg.setSessionId(mCallEntry.mCallNumber);
            msg.setDirection(ECMessage.Direction.RECEIVE);
        } else {
            msg.setTo(mCallEntry.mCallNumber);
            msg.setSessionId(mCallEntry.mCallNumber);
            msg.setDirection(ECMessage.Direction.SEND);
        }

        if (!shouldInsert) {
            return;
        }

        UserData.messagType messageType = getCallCellType();
        msg.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        if (duration > 0) {// 通话已接通
            if (messageType == UserData.messagType.VOICE_CALL) {
                msg.setBody(new ECTextMessageBody("语音时长 " + DateUtil.formatCallTime(duration)));
            } else if (messageType == UserData.messagType.VIDEO_CALL) {
                msg.setBody(new ECTextMessageBody("视频时长 " + DateUtil.formatCallTime(duration)));
            }
        } else {
            if (messageType == UserData.messagType.VOICE_CALL) {
                msg.setBody(new ECTextMessageBody("语音通话 未接通"));
            } else if (messageType == UserData.messagType.VIDEO_CALL) {
                msg.setBody(new ECTextMessageBody("视频通话 未接通"));
            }
        }

        // The shared UserData is cleared first so only this message's type goes into the user
        // data.
        UserData userData = UserData.getInstance();
        userData.clear();

        if(messageType == UserData.messagType.VIDEO_CALL){
            userData.appendUserData("com.yuntongxun.rongxin.message_type",UserData.messagType.VIDEO_CALL.toString());
        }else{
            userData.appendUserData("com.yuntongxun.rongxin.message_type",UserData.messagType.VOICE_CALL.toString());
        }

        String data = userData.create();
        msg.setUserData(data);
        // The id comes from the current time; direction and status are set again here by whether
        // the call was incoming.
        msg.setMsgId(System.currentTimeMillis() + "");
        msg.setDirection(mCallEntry.mIncomingCall ? ECMessage.Direction.RECEIVE : ECMessage.Direction.SEND);
        msg.setMsgStatus(mCallEntry.mIncomingCall ? ECMessage.MessageStatus.RECEIVE : ECMessage.MessageStatus.SUCCESS);


        if (mOnInsertCallRecord != null) {
            mOnInsertCallRecord.onDBECMessageNotify();
            long id = mOnInsertCallRecord.onDBECMessageInsert(msg);
            msg.setId(id);
        }


        Intent intent;
        if(messageType == UserData.messagType.VOICE_CALL){// 语音
            intent =  new Intent(ACTION_IM_CALL_LOG_INIT);
        }else{// 视频
            intent =  new Intent(ACTION_IM_VIDEO_CALL_LOG_INIT);
        }
        intent.putExtra("msg", msg);
        SDKCoreHelper.getContext().sendBroadcast(intent);
    }





    /**
     * Stores the listener statically, so it applies to every CallService instance.
     */
    public static void setOnInsertCallRecord(OnInsertCallRecord callRecord) {
        mOnInsertCallRecord = callRecord;
    }


    void insertCallRecord(){}

    /**
     * Clears the start time and the finish guard, and empties the current entry in place rather
     * than replacing it.
     */
    void callEnd() {
        LogUtil.d(TAG, "callEnd begin ,isCallFinish:" + isCallFinish + ",mCallEntry:" + mCallEntry);
		mDuration = -1;
		isCallFinish = false;
		if(mCallEntry!=null) {
            mCallEntry.reset();
        }
		LogUtil.d(TAG,"callEnd end ,isCallFinish:"+isCallFinish+",mCallEntry:"+mCallEntry);
    }

    /**
     * Reports nothing if already reported, with no entry, or with an empty call number. The guard
     * is set even when no external callback exists. startTime is -1 when the call was never
     * answered, endTime is now.
     */
    void onCallFinish(int reason){
        LogUtil.d(TAG, "onCallFinish state:" +reason+",isCallFinish:"+isCallFinish+",CallEntry:"+mCallEntry);
		if(isCallFinish||mCallEntry==null||TextUtils.isEmpty(getCallNumber())){
			LogUtil.e(TAG, "onCallFinish interface error,because isCallFinish:" + isCallFinish
                    + ",mCallEntry:" + mCallEntry);
			return ;
		}
        isCallFinish = true;
        IVoipCallBack callBack = Voip.getVoIPCallback();
        LogUtil.d(TAG, "set isCalLFinish:" + isCallFinish + ",getCallBack:" + callBack);
        if(callBack != null){
            boolean isComingCall = mCallEntry == null ? false : mCallEntry.mIncomingCall;
            CallFinishEntry finishEntry = new CallFinishEntry();
            finishEntry.self = AppMgr.getUserId();
            finishEntry.remote = getCallNumber();
            finishEntry.isComingCall= isComingCall;
            finishEntry.status = reason;
            finishEntry.callType = mCallEntry.mCallType;
            finishEntry.startTime=mDuration;
            finishEntry.endTime=System.currentTimeMillis();
            LogUtil.d(TAG, "starting calling interface,callFinishEntry:" + finishEntry);
            callBack.onCallFinish(finishEntry);
        }
        LogUtil.d(TAG,"onCallFinish Method End.");
    }

    /**
     * Only VIDEO maps to a video record; DIRECT, VOICE or a null type all map to a voice record.
     */
    private UserData.messagType getCallCellType(){
        return mCallEntry.mCallType == ECVoIPCallManager.CallType.VIDEO ? UserData.messagType.VIDEO_CALL : UserData.messagType.VOICE_CALL;
    }

    String getCallId(){
        return mCallEntry == null ? null : mCallEntry.mCallid;
    }

    String getCallNumber(){
        return mCallEntry == null ? null : mCallEntry.mCallNumber;
    }


    boolean isMiniWindowsing(){
        return mUIType == 2;
    }

    /**
     * States 1 to 5 are set from SDK events through setState; 6 to 8 are only passed as event
     * codes to onVoipEvent in this file.
     */
    static class CallEntry{
        static final int STATE_IDLE = 0;
        static final int STATE_PROCEEDING = 1;
        static final int STATE_ALERTING = 2;

        static final int STATE_ANSWERED = 3;
        static final int STATE_RELEASED = 4;
        static final int STATE_FAILED = 5;
        static final int STATE_CALL_TO_DIRECT = 6;
        static final int SWITCH_TO_VOICE = 7;
        static final int STATE_CALL_BACK = 8;


        String mUserName;

        String mCallNumber;
        String mPhoneNumber;

        String mMeetingNo;
        int mMeetingType = -1;

        ECVoIPCallManager.CallType mCallType;
        String mCallSource;

        private int mState = STATE_IDLE;
        int errCode = 200;
        String mCallid;

        boolean mIncomingCall;

        boolean mCallback;//拨打话机电话发起的回拨

        boolean isCallProcess() {
            return mState == STATE_PROCEEDING || mState == STATE_ALERTING;
        }

        boolean isCallAnswered() {
            return mState == STATE_ANSWERED;
        }

        /**
         * Every state change resets errCode to 200, so a failure code must be written after this
         * call; STATE_RELEASED also drops the call id.
         */
        public void setState(int mState) {
            this.errCode = 200;
            this.mState = mState;
            if (this.mState == STATE_RELEASED) {
                mCallid = null;
            }
        }

        /**
         * True only when the remote parameters supplied both a meeting number and a meeting type.
         */
        boolean isMeetingInvite(){
            return !BackwardSupportUtil.isNullOrNil(mMeetingNo) && mMeetingType != -1;
        }

        boolean isVideo(){
            return mCallType == ECVoIPCallManager.CallType.VIDEO;
        }

        /**
         * errCode becomes -1 here, unlike the initial 200, until the next setState.
         */
        void reset(){
            mCallid = null;
            mCallNumber = mPhoneNumber = null;
            mState = STATE_IDLE;
            errCode = -1;
            mCallType = null;
            mIncomingCall = false;
            mUserName = null;
            mMeetingNo = null;
            mMeetingType = -1;
            mCallSource = null;
            mCallback = false;
            mCallid = null;
            LogUtil.e(TAG, "CallEntry  reset");
        }

        @Override
        public String toString() {
            return "CallEntry{" +
                    "errCode=" + errCode +
                    ", mUserName='" + mUserName + '\'' +
                    ", mCallNumber='" + mCallNumber + '\'' +
                    ", mPhoneNumber='" + mPhoneNumber + '\'' +
                    ", mMeetingNo='" + mMeetingNo + '\'' +
                    ", mMeetingType=" + mMeetingType +
                    ", mCallType=" + mCallType +
                    ", mCallSource='" + mCallSource + '\'' +
                    ", mState=" + mState +
                    ", mCallid='" + mCallid + '\'' +
                    ", mIncomingCall=" + mIncomingCall +
                    ", mCallback=" + mCallback +
                    '}';
        }
    }
    /**
     * Callbacks used when storing a call record: onDBECMessageNotify is called before
     * onDBECMessageInsert, whose returned row id is set on the message.
     */
    public interface OnInsertCallRecord {
        long onDBECMessageInsert(ECMessage msg);

        void onDBECMessageNotify();

        boolean onQueryEmployee(String username);
    }

}
