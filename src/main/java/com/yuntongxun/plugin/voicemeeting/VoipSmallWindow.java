/*
 * Manages the minimized form of an ongoing voice meeting. The constructor takes a screen wake lock
 * that unInit releases. showSmallWindow(state) picks either an ongoing notification (id 40) that
 * re-posts itself, or a floating voice mini window whose text counts up the elapsed time. mTime
 * holds the start in epoch seconds. mTimerUpdate refreshes the mini window every second, and
 * mTimerUpdateNotify re-posts the notification every five seconds. removeSmallView tears all of
 * this down, both when the meeting ends or the local user is removed, and from unInit.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.ui.AudioManagerTools;
import com.yuntongxun.plugin.voip.BaseSmallView;

import java.util.Locale;

class VoipSmallWindow implements AbstractMeeting {

    public static final String TAG = "RongXin.VoipSmallWindow";

    /**
     * 状态：显示通知
     */
    static final int STATE_SHOW_NOTIFY = 259;

    /**
     * 状态：显示录相小浮动窗口
     */
    static final int STATE_SHOW_VIDEO_WINDOW = 260;

    /**
     * 状态：显示录音小悬浮窗
     */
    static final int STATE_SHOW_VOICE_WINDOW = 261;

    /**
     * 状态：移除浮动窗口
     */
    private static final int STATE_REMOVE_WINDOW = 262;

    private BaseSmallView mBaseSmallView;

    private ECTimerHandler mTimerUpdate;

    private ECTimerHandler mTimerUpdateNotify;

    /**
     * Starts at -1 so the first showSmallWindow call is never skipped as unchanged. unInit resets
     * it to 0, which matches no state, so the next call also proceeds.
     */
    private int mStatus = -1;

    /**
     * -1 means "not started". Both formatters then show 0:00 instead of the time since the epoch.
     */
    protected long mTime = -1L;

    private PowerManager.WakeLock mWakeLock;

    VoipSmallWindow() {

        PowerManager mgr = (PowerManager) SDKCoreHelper.getContext().getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT with ON_AFTER_RELEASE keeps the screen lit while this object lives. It is
        // acquired with no timeout, so it stays held until unInit releases it.
        mWakeLock = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void breathEffectNotify(String ticker, final String title, final String msg, boolean isUpdate) {
        LogUtil.d(TAG, "breathEffect " + isUpdate);
        if (isUpdate) {

            mTimerUpdateNotify = new ECTimerHandler(new ECTimerHandler.CallBack() {

                private int mCount;

                @Override
                public boolean onTimerExpired() {
                    ++mCount;
                    StringBuilder strTitle = new StringBuilder(formatNotifyTimer());
                    // Odd ticks add a trailing space and even ticks add nothing, so consecutive
                    // tickers differ, e.g. "msg    0:05 " then "msg    0:10".
                    if (mCount % 2 == 1) {
                        strTitle.append(" ");
                    } else {
                        strTitle.append("");
                    }
                    breathEffectNotify(strTitle.toString(), title, msg, false);
                    return true;
                }
            }, true);
            mTimerUpdateNotify.startTimer(5000);
        }

        Intent intent = new Intent();
        intent.setClass(SDKCoreHelper.getContext(), VoiceMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 40 matches the notification id. FLAG_UPDATE_CURRENT reuses the existing
        // PendingIntent rather than creating a second one on each refresh.
        PendingIntent pendingIntent = PendingIntent.getActivity(SDKCoreHelper.getContext(), 40, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        @SuppressWarnings("deprecation")
        Notification.Builder builder = new Notification.Builder(SDKCoreHelper.getContext());
        builder.setTicker(ticker).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(msg)
                .setContentIntent(pendingIntent)
                .setSmallIcon(DemoUtils.getLauncherIcon())
                .setOngoing(true);

        Notification notification = builder.getNotification();

        CallNotificationMgr.showCallingNotification(40, notification);
    }

    /**
     * 移除视频小浮动窗
     */
    private void removeSmallView() {

        LogUtil.d(TAG, "removeSmallView");

        if (mBaseSmallView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mBaseSmallView.getLayoutParams();
            // Saves the window's last x/y in the service before removal, because the layout params
            // are lost once the view is dropped.
            VoiceMeetingService.getInstance().mPoint = new Point(params.x, params.y);

            WindowManager windowManager = (WindowManager) SDKCoreHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
            mBaseSmallView.uninit();

            try {
                // WindowManager throws IllegalArgumentException for a view that is not attached;
                // it is caught so the timers and notification below are still cleaned up.
                windowManager.removeView(mBaseSmallView);
            } catch (IllegalArgumentException e) {
                LogUtil.e("RongXin.VoipSmallWindow", "remove failed" + e.getMessage());
            }
            mBaseSmallView = null;
        }
        if (mTimerUpdate != null) {
            mTimerUpdate.stopTimer();
        }

        VoiceMeetingService.getMiniWindow().setText(SDKCoreHelper.getContext().getString(R.string.voip_call_over));
        if (mTimerUpdateNotify != null) {
            mTimerUpdateNotify.stopTimer();
        }

        CallNotificationMgr.cancelNotification(40);
        VoiceMeetingService.getMiniWindow().dismiss();
    }

    /**
     * 拨打语音电话浮动窗
     */
    private void showVoiceTalking() {

        Context context = SDKCoreHelper.getContext();
        if (context == null) {
            return;
        }

        // mTime is kept in seconds, matching the timer formatting
        if (mTime == -1) {
            // Set only once, so showing the window again keeps the original start. Started at 1000
            // s, with now at 1075 s, the window shows 75 s as "1:15".
            mTime = System.currentTimeMillis() / 1000L;
        }

        ECVoIPSetupManager voIPManager = ECDevice.getECVoIPSetupManager();
        // The hint toast appears only when the loudspeaker is off.
        if (voIPManager != null && !voIPManager.getLoudSpeakerStatus()) {
            showMsg(R.string.voip_audio_talking_hint);
        }

        // Must run before the new timers start: removeSmallView stops both timer fields and
        // cancels notification 40, so calling it later would kill the timers created here.
        removeSmallView();

        mTimerUpdateNotify = new ECTimerHandler(new ECTimerHandler.CallBack() {

            @Override
            public boolean onTimerExpired() {
                String title = formatNotifyTimer();
                breathEffectNotify(title, SDKCoreHelper.getContext().getString(R.string.app_name),
                        title, false);
                return true;
            }
        }, true);
        mTimerUpdateNotify.startTimer(5000);

        // Posts once now, because the notify timer first fires only after five seconds.
        String title = formatNotifyTimer();
        breathEffectNotify(title, SDKCoreHelper.getContext().getString(R.string.app_name),
                title, false);

        LogUtil.d(TAG, "showMini");
        mTimerUpdate = new ECTimerHandler(new ECTimerHandler.CallBack() {

            @Override
            public boolean onTimerExpired() {
                VoiceMeetingService.getMiniWindow().setText(formatTimer());
                return true;
            }
        }, true);
        mTimerUpdate.startTimer(1000);

        Intent intent = new Intent();
        intent.setClass(context, VoiceMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        VoiceMeetingService.getMiniWindow().addVoiceMiniWindow(intent);
        VoiceMeetingService.getMiniWindow().setText(formatTimer());
        VoiceMeetingService.onUICreated(this, 2);
    }

    private static void showMsg(int resId) {
        android.content.Context context = SDKCoreHelper.getContext();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
    }

    private String formatNotifyTimer() {
        // Computed before the -1 check, which then overrides the meaningless result for an
        // unstarted meeting.
        int time = (int) ((System.currentTimeMillis() / 1000) - mTime);
        if (mTime == -1) {
            time = 0;
        }
        String showStr = SDKCoreHelper.getContext().getString(R.string.meeting_notification_msg);

        // 3725 s gives 3725/3600=1, 3725%3600/60=2 and 3725%60=5, so "1:02:05". 125 s gives
        // "2:05". Minutes are not padded.
        if (time >= 3600) {
            showStr += String.format(Locale.US, "    %d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        } else {
            showStr += String.format(Locale.US, "    %d:%02d", time / 60, time % 60);
        }
        return showStr;
    }

    /**
     * Same arithmetic as formatNotifyTimer but without the message prefix, for the mini window
     * text.
     */
    private String formatTimer() {
        int time = (int) ((System.currentTimeMillis() / 1000) - mTime);
        if (mTime == -1) {
            time = 0;
        }

        if (time >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        } else {
            return String.format(Locale.US, "%d:%02d", time / 60, time % 60);
        }
    }

    /**
     * 显示小窗 显示视频浮动窗或语音浮动窗
     *
     * @param state 当前状态
     */
    void showSmallWindow(int state) {
        LogUtil.d(TAG, "[onMeetingEvent] state:" + state);
        if (mStatus == state) {
            LogUtil.d(TAG, "state unchange");
            return;
        }

        this.mStatus = state;
        switch (mStatus) {
            case STATE_SHOW_NOTIFY:
                // The old notify timer is stopped because breathEffectNotify with isUpdate true
                // replaces the field; without this, the old timer would keep posting.
                if (mTimerUpdateNotify != null) {
                    mTimerUpdateNotify.stopTimer();
                }
                String notificationMsg = SDKCoreHelper.getContext().getString(R.string.meeting_notification_msg);
                breathEffectNotify(notificationMsg, SDKCoreHelper.getContext().getString(R.string.app_name),
                        notificationMsg, true);
                VoiceMeetingService.onUICreated(this, 2);
                break;
            case STATE_SHOW_VOICE_WINDOW: {
                showVoiceTalking();
                LogUtil.d(TAG, "showVoiceTalking");
            }
            break;
            case STATE_SHOW_VIDEO_WINDOW:
                LogUtil.d(TAG, "showVideoTalking");
                break;
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onMeetingEvent(final MeetingEvent event, final String id, boolean isMobile) {
        // 会议解散、挂断或自己被移除
        if (event == MeetingEvent.DELETE || event == MeetingEvent.CUT
                || event == MeetingEvent.REMOVE_MEMBER && !isMobile && id.equals(AppMgr.getUserId())) {
            int status = AudioManagerTools.getInstance().getAudioManager().abandonAudioFocus(null);
            LogUtil.e(TAG, "onMeetingEvent DELETE OR CUR, AudioManager abandonAudioFocus : " + status);
            removeSmallView();
        }
    }

    @Override
    public void showMeetingMsg(String msg) {}

    @Override
    public void onCreateMeeting(boolean suc) {}

    @Override
    public final void unInit() {
        LogUtil.d(TAG, "unInit");
        // Checked with isHeld because releasing a reference-counted wake lock that is not held
        // throws.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        removeSmallView();
        if (mTimerUpdate != null) {
            mTimerUpdate.stopTimer();
        }

        if (mTimerUpdateNotify != null) {
            mTimerUpdateNotify.stopTimer();
        }
        // Reset so that a later showSmallWindow with any state constant is not treated as
        // unchanged.
        mStatus = 0;
        CallNotificationMgr.cancelNotification(40);
    }
}
