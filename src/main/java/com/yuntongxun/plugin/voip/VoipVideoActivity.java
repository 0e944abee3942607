/*
 * Runs the screen for one VoIP call. onCreate starts VoipCallService and requests transient audio
 * focus. It then reads the call parameters from the launching intent, or from the call service's
 * current entry when one exists, and places a video or voice fragment in voip_container. The
 * activity keeps its own copies of speaker mode, mic state and elapsed time, passes every change
 * on to that fragment (mVoipMgr), and uses the copies to set up any fragment that replaces it. A
 * proximity sensor callback drives a screen-off wake lock, a phone-state listener ends the call
 * when a cellular call goes off-hook, and finish() tears down the sensor and fragment once, marked
 * by startFinish.
 */
package com.yuntongxun.plugin.voip;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureTextureView;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.ui.AudioManagerTools;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;

public class VoipVideoActivity extends RongXinFragmentActivity implements SensorController.OnSensorCallbackListener, OnCallEventCallback, AbstractVoip {

    public static final String TAG = "RongXin.VoipVideoActivity";

    private boolean mVideoCall;
    private boolean mOutCall;
    private String mUserName;
    /**
     * Passed as the wake lock level when setScreenEnable(false) creates the proximity wake lock.
     */
    private int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;
    private PowerManager.WakeLock wakeLock = null;
    private SensorController mSensorController;
    private boolean isWakeLockHolde = false;
    /**
     * Set in onResume; onSensorEvent drops any event that arrives less than 500 ticks later, so
     * the sensor cannot blank the screen right after resuming.
     */
    private long mOnSensorEventTime = 0;
    /**
     * Becomes true once finish() has run. It stops onResume from recreating the sensor controller,
     * stops onStop from minimizing again, and stops onDestroy from calling finish() a second time.
     */
    private boolean startFinish = false;
    private RelativeLayout mRootView;
    /**
     * Only values set here are 2 (onStop), 3 (finish/unInit) and 4 (onDestroy); the value is
     * passed to fragments as "key_status" and checked in onSensorEvent.
     */
    private int mStatus;
    private ECCaptureView mCaptureView;
    private Intent mVoipCallServiceIntent;
    private boolean mMicEnabled = false;
    private int mSpeakerMode;
    private long mVoipTime;
    private IVoipBaseFragment mVoipMgr;
    /**
     * Holds the isMinimize flag from the last startFinish call; in the code shown it is read only
     * by the log line in finish().
     */
    private boolean finishBczMinimize;
    /**
     * Captured in onPause. onStop minimizes only when it is true, and the screen-off receiver
     * silences ringing only when it is false.
     */
    private boolean isScreenOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and unregistered in onDestroy inside a try, so the pair
        // always matches.
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        setContentView(R.layout.voip_main);
        LogUtil.d(TAG, "VideoActivity onCreate start");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These flags let the call UI appear over the lock screen and wake the device, which an
        // incoming call needs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //100 初始化启动服务
        mVoipCallServiceIntent = new Intent(this, VoipCallService.class);
        // The service is stopped again in onDestroy with the same intent object.
        ComponentName cName = startService(mVoipCallServiceIntent);
        LogUtil.e(TAG, "[onCreate] startService:" + cName);
        mAudioManager = AudioManagerTools.getInstance().getAudioManager();

        // Focus is skipped while the mini window is showing, and onDestroy abandons focus under
        // the same condition, so a request and its release stay paired.
        if (!Voip.getCallService().isMiniWindowsing()) {
           int audioStatus=  mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            LogUtil.e(TAG, "[onCreate] requestAudioFocus:" + audioStatus);
        }
        initCallIntent(true);
        mSensorController = new SensorController(this);
        LogUtil.i(TAG, "VoipVideoActivity onCreate end isOutCall: " + mOutCall + " isVideoCall: " + mVideoCall + " username: " + mUserName + " state: " + mStatus+",mAudioManager:"+mAudioManager);
        // The permission results are only logged here; a video call checks both camera and
        // microphone, a voice call only the microphone.
        if (mVideoCall) {
            LogUtil.d(TAG, "checkPermission checkCamera " + PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, 259, "", "") + ", stack[" + DebuggerTrace.printStackTrace() + "], activity[" + this + "]");
            LogUtil.d(TAG, "checkPermission checkmicrophone " + PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO, 259, "", "") + ", stack[" + DebuggerTrace.printStackTrace() + "], activity[" + this + "]");
        } else
            LogUtil.d(TAG, "checkPermission checkmicrophone " + PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO, 1282, "", "") + ", stack[" + DebuggerTrace.printStackTrace() + "], activity[" + this + "]");
        // The listener is removed with LISTEN_NONE in onDestroy.
        telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Builds mVoipMgr and attaches it to voip_container. If no fragment can be built,
     * super.finish() is called, which skips the teardown in the overridden finish().
     */
    private void initCallIntent(boolean inflater) {
        mUserName = getIntent().getStringExtra("Voip_User");
        // Both flags default to true when the extra is missing, so a bare intent is treated as an
        // outgoing video call.
        mOutCall = getIntent().getBooleanExtra("Voip_Outcall", true);
        mVideoCall = getIntent().getBooleanExtra("Voip_VideoCall", true);
        LogUtil.e(TAG, "CallEntry is " + Voip.getCallService().getCallEntry());
        CallService voipMgr = Voip.getCallService();
        // When the call service already holds a call entry, its values override the intent extras;
        // mOutCall is the inverse of the entry's mIncomingCall.
        if (null != voipMgr&&null!=voipMgr.getCallEntry()) {
            LogUtil.d(TAG, "voipMgr is not null");
            voipMgr.onVoipUICreated(this, 1);
            mUserName = voipMgr.getCallEntry().mUserName;
            mOutCall = voipMgr.getCallEntry().mIncomingCall ? false : true;
            mVideoCall = voipMgr.isVideoCall();
        }
        if (mUserName != null) {
            mVoipMgr = initVoipFragment();
        }else{
            LogUtil.e(TAG, "username is null, can't start voip");
        }
        if (mVoipMgr == null){
            LogUtil.e(TAG, "unable to init VoipMgr");
            super.finish();
            return;
        }
        // Both branches commit with commitAllowingStateLoss, so the replace also goes through when
        // onNewIntent arrives after the state has been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!inflater) {
            fragmentTransaction.replace(R.id.voip_container, mVoipMgr).commitAllowingStateLoss();
        } else {
            fragmentTransaction.replace(R.id.voip_container, mVoipMgr).commitAllowingStateLoss();
        }
    }

    /**
     * The fragment reads its arguments under the keys key_username, key_isoutcall and key_status.
     * Mic and speaker state are copied from the activity so a rebuilt fragment matches the current
     * call.
     */
    private IVoipBaseFragment initVoipFragment() {
        Bundle data = new Bundle();
        data.putString("key_username", mUserName);
        data.putBoolean("key_isoutcall", mOutCall);
        data.putInt("key_status", mStatus);
        mRootView = (RelativeLayout) findViewById(R.id.voip_container);
        IVoipBaseFragment voipBaseFragment;
        if (mVideoCall) {
            voipBaseFragment = new VoipVideoFragment();
            // mCaptureView may still be null at this point; a later setCaptureView call forwards
            // the view to the fragment.
            voipBaseFragment.setCaptureView(mCaptureView);
        }else{
            voipBaseFragment = new VoipVoiceFragment();
        }
        voipBaseFragment.setArguments(data);
        voipBaseFragment.setVoipMicEnabled(mMicEnabled);
        voipBaseFragment.setVoipSpeakerMode(mSpeakerMode);
        return voipBaseFragment;
    }

    @Override
    protected void onResume() {
        // cancel notification setted from activities in background
        CallNotificationMgr.cancelNotification(40);
        super.onResume();
        this.setScreenEnable(true);
        // onPause sets mSensorController to null, so it is rebuilt here on every resume unless the
        // activity is already finishing.
        if (null == mSensorController && !startFinish) {
            mSensorController = new SensorController(this);
        }
        if (null != mSensorController) {
            LogUtil.d(TAG, "onResume setSensorCallBack");
            mSensorController.registerSensorCallback(this);
        }
        // Restarts the 500-tick window that onSensorEvent checks.
        mOnSensorEventTime = BackwardSupportUtil.currentTicks();
    }

    @Override
    public void finish() {
        mStatus = 3;
        LogUtil.d(TAG, "finish, finishBczMinimize: " + finishBczMinimize + ", status: " + mStatus);
        if (null != mSensorController) {
            LogUtil.d(TAG, "removeSensorCallBack");
            // The wake lock is released before the sensor callback is removed; without this the
            // screen could stay blanked by the proximity lock after the activity is gone.
            setScreenEnable(true);
            mSensorController.removeSensorCallback();
            mSensorController = null;
        }
        if (null != mVoipMgr) {
            mVoipMgr.unInit();
            mVoipMgr = null;
        }
        mCaptureView = null;
        startFinish = true;
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Read before the sensor teardown so that onStop and the screen-off receiver can tell a
        // pause caused by turning the screen off from one caused by leaving the app.
        isScreenOn = pm.isScreenOn();
        LogUtil.d(TAG, "onPause, status: " + mStatus + ", screenOn: " + isScreenOn);
        if (null != mSensorController) {
            LogUtil.d(TAG, "onPause removeSensorCallBack");
            setScreenEnable(true);
            mSensorController.removeSensorCallback();
            mSensorController = null;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {//onStop === 小窗口示意
        mStatus = 2;
        LogUtil.d(TAG, "onStop, status: %s" + mStatus);
        super.onStop();
        // Minimizes only for a held call that is still in progress while the screen was on.
        // startFinish(true, false) then closes the activity after 2000 ms instead of right away.
        if (Voip.getCallService().isHoldingCall()&& !startFinish && mVoipMgr != null && isScreenOn && mVoipMgr.isCalling()) {
            Voip.getCallService().onMinimizeVoip(false);
            startFinish(true, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true, so a branch that does not set it consumes the key.
        boolean needCallBack = true;
        ECVoIPSetupManager voipSetup = ECDevice.getECVoIPSetupManager();
        if (voipSetup == null) {
            needCallBack = super.onKeyDown(keyCode, event);
        } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && mVoipMgr!= null && mVoipMgr.isRingPlay()) {
            voipSetup.setIncomingCallRingSilent();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        } else {
            int streamType = voipSetup.getStreamType();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // The volume-down key calls adjustStreamVolumeUo, which lowers the volume, and
                // volume-up calls adjustStreamVolumeDown, which raises it; each acts on the SDK's
                // current stream type.
                adjustStreamVolumeUo(streamType);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                adjustStreamVolumeDown(streamType);
            } else {
                needCallBack = super.onKeyDown(keyCode, event);
            }
        }
        return needCallBack;
    }

    /**
     * Despite its name this applies ADJUST_RAISE, showing the system volume UI and playing a
     * sound.
     */
    public final void adjustStreamVolumeDown(int streamType) {
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Applies ADJUST_LOWER with the same UI and sound flags.
     */
    public final void adjustStreamVolumeUo(int streamType) {
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * false acquires a proximity wake lock that blanks the screen, and true releases it. The null
     * check means repeated false calls keep a single lock, and wakeLock is reset to null on
     * release so the next false call creates a fresh lock.
     */
    public void setScreenEnable(boolean isScreenEnable) {
        LogUtil.d(TAG, "setScreenEnable isScreenEnable " + isScreenEnable);
        if (!isScreenEnable) {
            if (null == wakeLock) {
                isWakeLockHolde = true;
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK, "screen Lock");
                wakeLock.acquire();
            }
        } else {
            if (null != wakeLock && wakeLock.isHeld()) {
                isWakeLockHolde = false;
                wakeLock.release();
                wakeLock = null;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (mVoipMgr != null) {
            // Cancels a pending OnCallFinish runnable from the current fragment so it cannot close
            // the UI meant for the new intent.
            ECHandlerHelper.removeCallbacksRunnOnUI(mVoipMgr.OnCallFinish);
        }
        // While a call is held the new intent is ignored; otherwise the old fragment is torn down
        // and a new one is built from the new extras.
        if (!Voip.getCallService().isHoldingCall()) {
            setIntent(intent);
            if (mVoipMgr != null) {
                mVoipMgr.unInit();
                mVoipMgr = null;
            }
            initCallIntent(false);
        }
        LogUtil.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onSensorEvent(boolean isOn) {
        LogUtil.d(TAG, "[onSensorEvent] event " + isOn);
        // Example: onResume at tick 1000 and an event at tick 1300 gives a gap of 300, which is
        // under 500, so the event is dropped.
        if (BackwardSupportUtil.currentTicks() - mOnSensorEventTime < 500) {
            LogUtil.e(TAG, "onSensorEvent time interval too small");
            return;
        }
        // 视频通话处于这些状态时不处理传感器事件
        if (mVideoCall && (mStatus == 4 || mStatus == 5 || mStatus == 0)) {
            return;
        }
        LogUtil.d(TAG, "onSensorEvent, isOn: " + isOn);
        // isOn true releases the wake lock and turns the screen back on; false acquires it and
        // blanks the screen, for instance when the phone is held to the ear.
        setScreenEnable(isOn);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected String[] getReceiverAction() {
        return new String[]{AudioManager.ACTION_HEADSET_PLUG, "com.yuntongxun.rx.ACTION_SDK_Initial"};
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        LogUtil.e(TAG, "handleReceiver action is " + intent.getAction());
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            if (intent.hasExtra("state")) {
                LogUtil.e(TAG, "action state is " + intent.hasExtra("state") + " values is " + intent.getIntExtra("state", 0));
                // The headset plug "state" extra (0 unplugged, 1 plugged) is stored directly as
                // the speaker mode, so plugging in gives mode 1, and the fragment gets the new
                // value.
                mSpeakerMode = intent.getIntExtra("state", 0);
                if (null != mVoipMgr) {
                    mVoipMgr.setVoipSpeakerMode(mSpeakerMode);
                }
            }
            return;
        }
        if ("com.yuntongxun.rx.ACTION_SDK_Initial".equals(intent.getAction())) {
            if (isFinishing()) {
                LogUtil.d(TAG, "activity isFinishing ");
                return;
            }
            String packageName = intent.getStringExtra("ytx_packageName");
            // Only broadcasts naming this app's package count as network reconnection for the
            // fragment.
            if (getPackageName().equals(packageName)) {
                if (null != mVoipMgr) {
                    mVoipMgr.onNetWorkConnected();
                }
            }
            return;
        }

    }

    @Override
    public void startFinish(boolean isOnStop, boolean isMinimize) {
        // isOnStop true delays the close by 2000 ms through finishDelayed; false closes at once.
        finishBczMinimize = isMinimize;
        if (isOnStop) {
            finishDelayed();
        } else {
            finish();
        }
    }

    private void finishDelayed() {
        // The runnable calls the overridden finish(), so the full teardown still runs after the
        // delay.
        ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        mStatus = 4;
        stopService(mVoipCallServiceIntent);
        LogUtil.e(TAG, "onDestroy, status: " + mStatus+",mAudioManager:"+mAudioManager+",mVoipCallServiceIntent stopService...");
        // Covers the case where the system destroys the activity without finish() having run, so
        // the sensor, wake lock and fragment are still released.
        if (!startFinish) {
            finish();
        }
        if (!Voip.getCallService().isMiniWindowsing()) {
           int audioStatus = mAudioManager.abandonAudioFocus(null);
            LogUtil.e(TAG, "onDestroy AudioManager abandonAudioFocus : "+audioStatus);
        }
        // The call service is told the UI is gone after audio focus is handled.
        Voip.getCallService().onVoipUIDestroy(this);
        if (telMgr != null) {
            telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Unregistering can throw an exception; it is caught and logged so that super.onDestroy()
        // still runs.
        try {
            if (null != mScreenOffReceiver)
                unregisterReceiver(mScreenOffReceiver);
        } catch (Exception e) {
            LogUtil.printErrStackTrace(TAG, e, "get Exception ");
        }
        super.onDestroy();
    }

    /**
     * isScreenOn starts false and is set only in onPause, so the ring is silenced when the screen
     * turns off while the activity was not paused with the screen on.
     */
    BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                ECVoIPSetupManager voipSetup = ECDevice.getECVoIPSetupManager();
                if (!isScreenOn && null != mVoipMgr && mVoipMgr.isRingPlay()) {
                    if (voipSetup != null) {
                        voipSetup.setIncomingCallRingSilent();
                    }
                }
            }
        }
    };

    @Override
    protected boolean isEnableSwipe() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setCaptureView(ECCaptureView captureView) {
        mCaptureView = captureView;
        if (mVoipMgr != null) {
            mVoipMgr.setCaptureView(captureView);
        }
    }

    @Override
    public void setCaptureView(ECCaptureTextureView captureView) {

    }

    @Override
    public void tryShowNetStatusWarning() {
    }

    @Override
    public void dismissNetStatusWarning() {
    }

    /**
     * countTime is a start time in milliseconds, and the elapsed time is kept in whole seconds: a
     * start at 1,000,000 ms and a current time of 1,065,500 ms give 65 seconds.
     */
    @Override
    public void setVoipTime(long countTime) {
        mVoipTime = (System.currentTimeMillis() - countTime) / 1000;
        if (mVoipMgr != null) {
            mVoipMgr.setVoipTime(mVoipTime);
        }
    }

    @Override
    public void onVoipStateChange(int state) {

    }

    @Override
    public void setVoipSpeakerMode(int mode) {
        mSpeakerMode = mode;
        if (mVoipMgr != null) {
            mVoipMgr.setVoipSpeakerMode(mode);
        }
    }

    @Override
    public void setVoipMicEnabled(boolean mMicEnabled) {
        this.mMicEnabled = mMicEnabled;
        if (mVoipMgr != null) {
            mVoipMgr.setVoipMicEnabled(mMicEnabled);
        }
    }

    /**
     * Status 7 is handled here by switching to the voice fragment; other statuses go to the
     * fragment, and the method returns false when there is none.
     */
    @Override
    public boolean onVoipEvent(int errorCode, int status) {
        boolean needCallBack = false;
        if (status == 7) {
            LogUtil.d(TAG, "onVoipEvent SWITCH_TO_VOICE ");
            onSwitchToVoice(errorCode == 200);
        } else if (mVoipMgr != null) {
            needCallBack = mVoipMgr.onVoipEvent(errorCode, status);
        }

        return needCallBack;
    }

    private void onSwitchToVoice(boolean isRemoteVideo) {
        // If a voice fragment is already shown, there is nothing to switch.
        if (mVoipMgr != null && mVoipMgr instanceof VoipVoiceFragment) {
            return;
        }
        if (mVoipMgr != null) {
            mVoipMgr.unInit();
            getSupportFragmentManager().beginTransaction().remove(mVoipMgr).commit();
            mVoipMgr = null;
        }
        LogUtil.d(TAG, "switch to voice fragment");
        // The new voice fragment is given the elapsed time, mic and speaker state, so the call
        // display continues without a reset.
        mVideoCall = false;
        Bundle data = new Bundle();
        data.putString("key_username", mUserName);
        data.putBoolean("key_isoutcall", mOutCall);
        data.putInt("key_status", mStatus);
        mVoipMgr = new VoipVoiceFragment();
        mVoipMgr.setArguments(data);
        mVoipMgr.setVoipTime(mVoipTime);
        mVoipMgr.setVoipMicEnabled(mMicEnabled);
        mVoipMgr.setVoipSpeakerMode(mSpeakerMode);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.voip_container, mVoipMgr).commit();
    }

    @Override
    public void unInit() {
        // Sets the same status value as finish() but only tears down the fragment; the activity
        // stays open.
        mStatus = 3;
        if (mVoipMgr != null)
            mVoipMgr.unInit();
    }

    private TelephonyManager telMgr;
    AudioManager mAudioManager;
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.e("[onCallStateChanged] IDLE", incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil.e("[onCallStateChanged] OFFHOOK", incomingNumber);
                    // A cellular call going off-hook ends the VoIP call, and the screen then
                    // closes after the 2000 ms delay.
                    Voip.getCallService().releaseCall();//终止通话
                    startFinish(true, false);//结束通话
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtil.e("[onCallStateChanged] RINGING", incomingNumber);
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
}
