/*
 * Keeps an ongoing call visible while its full-screen activity is hidden: as a floating video view
 * added to the WindowManager, as a voice mini window with a running timer, or as a blinking
 * status-bar notification. Call events arrive through onVoipEvent and go to showSmallWindow, which
 * ignores a repeat of the current state and picks a display. Each display path first tears down
 * the previous one through removeSmallView, which also stops the timers, cancels the notification
 * and saves the floating window's position in the call service. A screen wake lock is taken in the
 * constructor and held until unInit, which also resets the state so the next event is not ignored.
 */
package com.yuntongxun.plugin.voip;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.voip.video.ECCaptureTextureView;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.ui.AudioManagerTools;

import java.util.Locale;

/**
 * 音视频小窗口
 * 通话过程中展示通话状态小窗口，点击的话会回到音视频主界面。
 */
class VoipSmallWindow implements AbstractVoip {

    /**
     * These window states are handled in showSmallWindow next to the numeric call states that
     * onVoipEvent passes in; STATE_REMOVE_WINDOW can only arrive as an event status.
     */
    private static final int STATE_REMOVE_WINDOW = 262;
    static final int STATE_SHOW_NOTIFY           = 259;
    static final int STATE_SHOW_VIDEO_WINDOW     = 260;
    static final int STATE_SHOW_VOICE_WINDOW     = 261;

    public static final String TAG = "RongXin.VoipSmallWindow";

    private String     mUserName;
    private PowerManager.WakeLock mWakeLock;
    private ECCaptureView mCaptureView;

    private BaseSmallView mBaseSmallView;
    /**通知栏刷新计时器*/
    private ECTimerHandler mTimerUpdateNotify;
    private ECTimerHandler mTimerUpdate;
    /**
     * Call start in seconds since the epoch; -1 means unknown, and the formatters then show 0:00.
     */
    private long mTime;
    private boolean mVideoCall;
    private boolean mOutCall;

    VoipSmallWindow(final String user, final boolean outCall, final boolean videoCall) {
        mOutCall = false;
        mVideoCall = false;
        mStatus = -1;
        mTime = -1;

        LogUtil.d(TAG, String.format("VoipSmallWindow userName:%s,outCall:%s,videoCall:%s",
                user, outCall, videoCall));
        mUserName = user;
        mOutCall = outCall;
        mVideoCall = videoCall;

        PowerManager powerManager = (PowerManager) SDKCoreHelper.getContext().getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(
                PowerManager.ON_AFTER_RELEASE |
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        // Acquires a bright-screen wake lock with ON_AFTER_RELEASE for the window's whole life;
        // unInit is the only place that releases it.
        mWakeLock.acquire();
    }

    /**
     * Last state applied by showSmallWindow; it is -1 before any event and 0 after unInit, and
     * neither value matches a handled case.
     */
    private int mStatus;

    /**
     * Skips a state equal to the current one, so a repeated event does not rebuild the window or
     * restart timers. Statuses 1, 2, 6 and STATE_SHOW_NOTIFY fall back to the blinking
     * notification. Statuses 4 and 5 end the call and toast a message: the failure reason for 5,
     * the hang-up tip for 4, which also gives up audio focus. Both then tear everything down.
     */
    private void showSmallWindow(final int reason , final int state) {
        if(mStatus == state) {
            LogUtil.d(TAG, "state unchange");
            return;
        }
        mStatus = state;
        switch (mStatus) {
            case 1:
            case 2:
            case 6:
            case STATE_SHOW_NOTIFY:
                // Stops any earlier blink timer before breathEffectNotify starts a new one, so two
                // timers never update the same notification.
                if(mTimerUpdateNotify != null) {
                    mTimerUpdateNotify.stopTimer();
                }

                String tick = getTicker();
                breathEffectNotify(tick, tick, "", true);
                Voip.getCallService().onVoipUICreated(this, 2);
                break;

            case 4:
            case 5:
                Voip.getCallService().callEnd();
                if(state == 5) {
                    showMsg(CallFailReason.getCallFailReason(reason));
                } else {
                    showMsg(R.string.voip_shutdown_tip);
                    int r = AudioManagerTools.getInstance().getAudioManager().abandonAudioFocus(null);
                    LogUtil.e(TAG, "STATE_RELEASED AudioManager abandonAudioFocus : " + r);
                }

                removeSmallView();
                break;

            case STATE_REMOVE_WINDOW:
                removeSmallView();
                break;

            case STATE_SHOW_VIDEO_WINDOW:
                showVideoTalking();
                LogUtil.d(TAG, "showVideoTalking");
                break;

            case STATE_SHOW_VOICE_WINDOW:
                showVoiceTalking();
                LogUtil.d(TAG, "showVoiceTalking");
                break;
        }
    }

    /**
     * Picks the video or voice "talking" text from the call service's current call type, not from
     * mVideoCall, so the text follows a switch to voice.
     */
    private String getTicker() {
        String tick = Voip.getCallService().isVideoCall() ? SDKCoreHelper.getContext().getString(
                R.string.voip_video_is_talking_tip) : SDKCoreHelper.getContext().getString(R.string.voip_voice_is_talking_tip);
        return tick;
    }

    /**
     * 若处于小窗口状态，则在状态栏闪烁通知栏提示用户
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void breathEffectNotify(final String ticker, final String title, final String msg, boolean create) {
        LogUtil.d(TAG, "breathEffect " + create);

        // When create is true, starts a repeating timer that re-posts the notification with create
        // false. On odd ticks it appends a space to the ticker so consecutive tickers differ (tick
        // 1 "text ", tick 2 "text"). The re-post never creates another timer.
        if(create) {
            mTimerUpdateNotify = new ECTimerHandler(new ECTimerHandler.CallBack() {
                private int mCount=0;
                @Override
                public boolean onTimerExpired() {
                    ++mCount;
                    StringBuilder sb = new StringBuilder(ticker);
                    if(mCount % 2 == 1) {
                        sb.append(" ");
                    } else {
                        sb.append("");
                    }
                    breathEffectNotify(sb.toString(), title, msg, false);
                    return true;
                }
            }, true);
            mTimerUpdateNotify.startTimer(5000);
        }

        // Tapping the notification reopens the call activity with the original user, direction and
        // call-type extras.
        Intent intent = new Intent();
        intent.setClass(SDKCoreHelper.getContext(), VoipVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Voip_User", mUserName);
        intent.putExtra("Voip_Outcall", mOutCall);
        intent.putExtra("Voip_VideoCall", mVideoCall);

        // FLAG_UPDATE_CURRENT with the fixed request code 40 makes each refresh replace the extras
        // of the same PendingIntent instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(SDKCoreHelper.getContext(),
                40, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(SDKCoreHelper.getContext());
        builder.setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(DemoUtils.getLauncherIcon())
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        Notification n = builder.getNotification();
        // Id 40 is the id that removeSmallView, showVideoTalking and unInit cancel, so each
        // refresh replaces the same ongoing notification.
        CallNotificationMgr.showCallingNotification(40, n);
    }


    /**
     * Also runs when no floating view exists: the view block is skipped when mBaseSmallView is
     * null, while the timers, mini window and notification are still cleared.
     */
    private void removeSmallView() {
        LogUtil.d(TAG, "removeSmallView");
        if(mBaseSmallView != null) {
            // The cast holds because mBaseSmallView is only attached in showVideoTalking, through
            // addView with WindowManager.LayoutParams; the saved x and y are reused the next time
            // the window is shown.
            ViewGroup.LayoutParams p = mBaseSmallView.getLayoutParams();
            /** 记录小窗口的位置，以便下次重新显示小窗口的时候位置保持不变 */
            Voip.getCallService().mPoint = new Point(((WindowManager.LayoutParams) p).x, ((WindowManager.LayoutParams) p).y);
            /** 将小悬浮窗从屏幕上移除 */
            WindowManager mWindowManager = (WindowManager) SDKCoreHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
            // uninit runs before removeView; an IllegalArgumentException from removeView, for
            // example when the view is not attached, is logged and ignored.
            mBaseSmallView.uninit();
            try {
                mWindowManager.removeView(mBaseSmallView);
            } catch (IllegalArgumentException e) {
                LogUtil.e(TAG, "remove failed" + e.getMessage());
            }
            mBaseSmallView = null;
        }

        if(mTimerUpdate != null) {
            mTimerUpdate.stopTimer();
        }

        // Sets the call-over text just before the mini window is dismissed.
        Voip.getMiniWindow().setText(SDKCoreHelper.getContext().getString(R.string.voip_call_over));

        if(mTimerUpdateNotify != null) {
            mTimerUpdateNotify.stopTimer();
        }
        CallNotificationMgr.cancelNotification(40);
        Voip.getMiniWindow().dismiss();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Detaches the listener before teardown so the removed view stops forwarding taps,
            // then relaunches the call activity; FLAG_ACTIVITY_NEW_TASK lets the start work from a
            // non-activity context.
            if(mBaseSmallView != null) {
                mBaseSmallView.setOnClickListener(null);
            }
            removeSmallView();
            Context context = SDKCoreHelper.getContext();
            Intent intent = new Intent(context, VoipVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    private void showVideoTalking() {

        Context context = SDKCoreHelper.getContext();
        if(context == null) {
            return;
        }

        // 检查悬浮窗权限，无权限时仅提示
        if(!PermissionUtil.getAppOps(context)) {
            VoipWarningDialog.showWarningDialog(context);
            LogUtil.e(TAG, "showVideoTalking, permission denied");
        }

        removeSmallView();
        // 新建悬浮窗口
        mBaseSmallView = new RongXinSmallView(context, 2.0f/2.675f);
        mBaseSmallView.setCaptureView(mCaptureView);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // Height is a fifth of the screen plus 7dp; width is ratio × height plus 7dp. With a
        // 1920px screen and 7dp = 21px: height 384 + 21 = 405, width (int)(0.7477 × 405 + 21) =
        // 323.
        int mDefaultSmallWindowHeight = (screenHeight / 5) + BackwardSupportUtil.fromDPToPix(context, 7);
        int mDefaultSmallWindowWidth = (int) ((2.0f / 2.675f) * mDefaultSmallWindowHeight
                + BackwardSupportUtil.fromDPToPix(context, 7));
        mBaseSmallView.setWindowSize(mDefaultSmallWindowWidth , mDefaultSmallWindowHeight);
        mBaseSmallView.setOnClickListener(mOnClickListener);

        // First holds the size for the layout params, then is reused for the saved position.
        Point mPoint = new Point(mDefaultSmallWindowWidth, mDefaultSmallWindowHeight);

        LogUtil.d(TAG, "addViewToWindowManager");

        // Stops the old timers and cancels the blinking notification; a static notification is
        // posted again once the view is added.
        if(mTimerUpdateNotify != null) {
            mTimerUpdateNotify.stopTimer();
        }

        if(mTimerUpdate != null) {
            mTimerUpdate.stopTimer();
        }

        CallNotificationMgr.cancelNotification(40);

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // 悬浮窗口的布局参数
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        // TYPE_PHONE places the view above other apps; FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL
        // let keys and touches outside the small window reach whatever lies underneath.
        mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        int LAYOUT_CONTAINS_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.flags = LAYOUT_CONTAINS_FLAGS;
        int gravity = Gravity.TOP | Gravity.LEFT;

        mParams.gravity = gravity;

        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);

        mParams.width = mPoint.x;
        mParams.height = mPoint.y;

        CallService service = Voip.getCallService();
        mPoint = service.mPoint;
        // With no saved position, the window sits in the top-right corner inset by 5dp: a
        // 1080px-wide display, width 323 and 15px padding give x = 1080 - 323 - 15 = 742 and y =
        // 15.
        if (mPoint == null) {
            int padding = BackwardSupportUtil.fromDPToPix(context, 5);

            mParams.x = dm.widthPixels - mParams.width - padding;
            mParams.y = padding;
        } else {
            mParams.x = mPoint.x;
            mParams.y = mPoint.y;
        }

        try {
            mWindowManager.addView(mBaseSmallView, mParams);
        } catch (Exception e) {
            LogUtil.e(TAG, "addViewToWindowManager failed: " + e.getMessage());
            mBaseSmallView.uninit();
            mBaseSmallView = null;
            showSmallWindow(0, STATE_SHOW_NOTIFY);
            return;
        }

        // With create false this posts one static notification and starts no blink timer.
        String tick = SDKCoreHelper.getContext().getString(R.string.voip_video_is_talking_tip);
        breathEffectNotify(tick, mUserName, tick, false);
        service.onVoipUICreated(this, 2);
    }

    private void showVoiceTalking() {

        Context context = SDKCoreHelper.getContext();
        if(context == null) {
            return;
        }

        // Keeps the first start time when the method runs again, for example after a switch from
        // video, unless setVoipTime has already set it.
        if(mTime == -1) {
            mTime = System.currentTimeMillis() / 1000;
        }

        // 未开启扬声器时提示用户
        ECVoIPSetupManager voip = ECDevice.getECVoIPSetupManager();
        // Toasts a hint when the loudspeaker is off; the check is skipped when the SDK returns no
        // VoIP setup manager.
        if(voip != null) {

            boolean loudSpeakerStatus = voip.getLoudSpeakerStatus();
            if (!loudSpeakerStatus) {
                showMsg(R.string.voip_audio_talking_hint);
            }
        }

        // Clears any earlier floating video window, timers and mini window before the voice
        // display is rebuilt.
        removeSmallView();

        // Two timers run together: one (5000) rewrites the notification with the elapsed time, the
        // other (1000) updates the mini window text. Each is also drawn once right away, so
        // nothing waits for the first tick.
        mTimerUpdateNotify = new ECTimerHandler(new ECTimerHandler.CallBack() {
            @Override
            public boolean onTimerExpired() {
                String tick = formatNotifyTimer();
                breathEffectNotify(tick, mUserName, tick, false);
                return true;
            }
        }, true);
        mTimerUpdateNotify.startTimer(5000);

        String tick = formatNotifyTimer();
        breathEffectNotify(tick, mUserName, tick, false);

        LogUtil.d(TAG, "showMini");

        mTimerUpdate = new ECTimerHandler(new ECTimerHandler.CallBack() {
            @Override
            public boolean onTimerExpired() {
                Voip.getMiniWindow().setText(formatTimer());
                return true;
            }
        }, true);
        mTimerUpdate.startTimer(1000);

        Intent intent = new Intent();
        intent.setClass(context, VoipVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Voip_User", mUserName);
        intent.putExtra("Voip_Outcall", mOutCall);
        intent.putExtra("Voip_VideoCall", mVideoCall);
        // The mini window gets the same relaunch intent as the notification.
        Voip.getMiniWindow().addVoiceMiniWindow(intent);

        Voip.getMiniWindow().setText(formatTimer());
        Voip.getCallService().onVoipUICreated(this, 2);
    }



    private static void showMsg(final int id) {
        Context context1 = SDKCoreHelper.getContext();
        Toast toast = Toast.makeText(context1,
                context1.getString(id), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 格式化通话计时器
     */
    private String formatNotifyTimer() {
        long current = System.currentTimeMillis();
        // Counts elapsed seconds since mTime; when mTime is -1 the difference is meaningless and
        // is forced to 0. Hours show only from 3600 s: 3725 s gives "1:02:05" and 125 s gives
        // "2:05", appended after spacing to the voice talking text.
        int time = (int)(current / 1000 - mTime);

        if(mTime == -1) {
            time = 0;
        }

        String title = SDKCoreHelper.getContext().getString(R.string.voip_voice_is_talking_tip);
        if (time >= 3600) {
            title += String.format(Locale.US, "    %d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        } else {
            title += String.format(Locale.US, "    %d:%02d", time / 60, time % 60);
        }
        return title;
    }

    /**
     * 格式化通话计时器
     */
    private String formatTimer() {
        long current = System.currentTimeMillis();
        // Uses the same elapsed-time rule as formatNotifyTimer but adds no label; for example, 59
        // s gives "0:59".
        int time = (int)(current / 1000 - mTime);

        if(mTime == -1) {
            time = 0;
        }

        String title;
        if (time >= 3600) {
            title = String.format(Locale.US, "%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        } else {
            title = String.format(Locale.US, "%d:%02d", time / 60, time % 60);
        }
        return title;
    }

    @Override
    public void setCaptureView(ECCaptureTextureView view) {

    }

    @Override
    public void setCaptureView(ECCaptureView view) {
        // Stores the view even when no floating window exists, so showVideoTalking can pass it on
        // later. When a window exists, the view is first removed from its current parent, because
        // an Android view can have only one parent.
        mCaptureView = view;
        if(mBaseSmallView != null && mCaptureView != null) {
            if(mCaptureView.getParent() != null && mCaptureView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mCaptureView.getParent()).removeView(mCaptureView);
            }
            mBaseSmallView.setCaptureView(view);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void dismissNetStatusWarning() {

    }

    @Override
    public void tryShowNetStatusWarning() {

    }

    @Override
    public boolean onVoipEvent(int reason, int status) {
        // Status 7 goes straight to the voice display and skips the repeat check in
        // showSmallWindow; every other status goes through it. The method always returns false.
        if(status == 7) {
            LogUtil.d(TAG, "onVoipEvent SWITCH_TO_VOICE ");
            onSwitchToVoice(reason == 200);
        } else {
            showSmallWindow(reason, status);
        }
        return false;
    }

    @Override
    public void setVoipTime(final long recordTime) {
        // Treats recordTime as a millisecond timestamp; dividing by 1000 gives the seconds base
        // the formatters subtract from, and the mini window is refreshed at once.
        mTime = recordTime / 1000;
        Voip.getMiniWindow().setText(formatTimer());
    }

    @Override
    public void onVoipStateChange(int state) {
    }

    @Override
    public void setVoipSpeakerMode(final int mode) {
    }

    @Override
    public void setVoipMicEnabled(final boolean enabled) {
    }

    private void onSwitchToVoice(boolean isRemoteRequest) {
        showVoiceTalking();
    }

    @Override
    public final void unInit() {
        LogUtil.d(TAG, "unInit");
        // Releases the wake lock only while it is held, since releasing a lock that is not held
        // throws.
        if(mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        removeSmallView();

        if(mTimerUpdate != null) {
            mTimerUpdate.stopTimer();
        }

        if(mTimerUpdateNotify != null) {
            mTimerUpdateNotify.stopTimer();
        }

        // Resetting mStatus to 0 lets the next event with the earlier state be applied instead of
        // ignored.
        mStatus = 0;
        CallNotificationMgr.cancelNotification(40);

        mCaptureView = null;
    }
}
