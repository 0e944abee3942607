/*
 * Base fragment for a VoIP call screen that subclasses give a layout and views through getLayoutId
 * and initView. onCreate reads the callee name, call direction, source, meeting flag and call type
 * from the arguments. onVoipEvent then turns state changes from the call layer into the abstract
 * callbacks, hint texts and status messages. A one-second Timer shows the call duration,
 * DynamicTextWrap animates status dots, and OnBlurBitmapLoader paints a blurred background off the
 * UI thread. unInit stops the dots and the timer and resets the remembered state;
 * onCallFinishByRemote closes the screen after a short pause.
 */
package com.yuntongxun.plugin.voip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureTextureView;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * CallFragment will disolay session.
 */
abstract class IVoipBaseFragment extends Fragment {

    public final static String TAG = "RongXin.IVoipBaseFragment";
    /**
     * Dot frames cycled by DynamicTextWrap; the leading -1 is the frame that clears the text, so
     * the cycle runs blank, one, two, three dots and repeats.
     */
    protected static final int[] mCallDot = {
            -1, R.string.voip_one_dot, R.string.voip_two_dot, R.string.voip_three_dot
    };

    /**
     * Set from outside through setCallStatus; only CALLING changes the results of isCalling and
     * isRingPlay.
     */
    private CallStatus mCallStatus;
    DynamicTextWrap mDotUpdater = new DynamicTextWrap();
    RelativeLayout mCallRoot;
    TextView mCallingStatusView;
    TextView mCallingDotView;
    ImageView mBurlView;
    boolean sMeetingInviter = false;
    String mSimpleName;
    protected String mOrganization; // 部门信息
    String mUserName;

    ECCaptureView mCaptureView;

    TextView mTimeView;

    String mCallNumber;

    /**
     * 电话或者VoIP
     */
    ECVoIPCallManager.CallType mCallType;

    TextView mCallHint;
    private int mCallHintSeq;
    /**
     * Last state seen by onVoipEvent, used to drop repeated reports of the same state; unInit puts
     * it back to 0.
     */
    int newState;
    private Timer mTimer;
    long mDuration;

    private boolean mIncomingCall;

    String mCallSource;

    OnBlurBitmapLoader mBlurBitmapLoader;
    protected OnCallEventCallback mOnCallEventCallback;
    ECHandlerHelper mHandlerHelper;

    /**
     * Static, so it is shared by every instance and measured only on the first attach that finds
     * it still 0.
     */
    private static int mScreenWidth;
    private static int mScreenHeight;

    /**
     * Hours are shown only from 3600 seconds up, e.g. 3725 gives "1:02:05" and 125 gives "2:05";
     * Locale.US keeps the digits ASCII.
     */
    static String formatTime(long totalSecond) {
        if (totalSecond >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", totalSecond / 3600, ((totalSecond % 3600) / 60), (totalSecond % 60));
        } else {
            return String.format(Locale.US, "%d:%02d", totalSecond / 60, (totalSecond % 60));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity that implements OnCallEventCallback gets callbacks; any other host
        // leaves the field null.
        if (activity instanceof OnCallEventCallback) {
            mOnCallEventCallback = (OnCallEventCallback) activity;
        }
        if (mScreenWidth == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            mScreenWidth = display.getWidth();
            mScreenHeight = display.getHeight();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of -1 means the subclass has no layout of its own and gets the default view;
        // any other layout must have a RelativeLayout root for the cast to work.
        if (getLayoutId() != -1) {
            mCallRoot = (RelativeLayout) inflater.inflate(getLayoutId(), container, false);
            initView(mCallRoot);
            return mCallRoot;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void startCallTimer() {
        if (mTimer == null) {
            // A Timer cannot be scheduled again after cancel(), so stopCallTimer drops it and a
            // new one is made here on the next start.
            mTimer = new Timer("VoIP_video_talking_count");
        }
        LogUtil.d(TAG, "CallTimer start");
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mTimeView != null) {
                    // The task runs on the Timer thread, so the text update is posted to the
                    // view's UI thread; the shown time comes from the call service, not from
                    // mDuration.
                    mTimeView.post(new Runnable() {

                        @Override
                        public void run() {
                            String time = formatTime(Voip.getCallService().getDuration());
                            LogUtil.d(TAG, "CallTimer " + time);
                            if (mTimeView != null) {
                                mTimeView.setVisibility(android.view.View.VISIBLE);
                                mTimeView.setText(time);
                            }
                        }
                    });

                }
            }
        }, 1000, 1000);
    }

    protected abstract int getLayoutId();

    void stopCallTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments there is nothing to show, so the host activity is closed at once.
        if (arguments == null) {
            getActivity().finish();
            return;
        }
        mUserName = arguments.getString("key_username");
        mSimpleName = mUserName;
        // The display name stays the whole user name unless the split finds an organization part
        // after a '*'.
        if (!TextUtil.isEmpty(mUserName)) {
            NameSplit s = NameSplit.setResult(mUserName);
            if (!TextUtil.isEmpty(s.orgPath)) {
                mSimpleName = s.name;
                mOrganization = s.orgPath;
            }
        }

        mCallNumber = Voip.getCallService().getCallNumber();

        // A missing key_isoutcall reads as false, so such a call is treated as incoming; only
        // outgoing calls read key_source.
        mIncomingCall = !arguments.getBoolean("key_isoutcall");

        if (!mIncomingCall) {
            // 外呼
            mCallSource = arguments.getString("key_source");
        }

        // Any meeting number in the arguments, even an empty one, marks this side as the meeting
        // inviter.
        sMeetingInviter = arguments.getString("key_call_MeetingNo") == null ? false : true;

        mCallType = (ECVoIPCallManager.CallType) arguments.getSerializable("key_call_type");
    }

    void setCallHint(int resId) {
        // Default display time of the hint is 10 seconds.
        setCallHint(resId, 10000);
    }

    void setCallHint(int resId, long time) {
        setCallHint(getString(resId), time);
    }

    @SuppressWarnings("deprecation")
    void setCallHint(String text, long delay) {
        if (mCallHint != null) {
            mCallHint.setText(BackwardSupportUtil.nullAsNil(text));
            mCallHint.setVisibility(View.VISIBLE);
            mCallHint.setShadowLayer(0, 0, 0, 0);
            mCallHint.setBackgroundResource(R.drawable.voip_toast_bg);
            // A delay of -1 leaves the hint on screen; any other value hides it after that many
            // milliseconds.
            final int seq = ++mCallHintSeq;
            if (delay != -1) {
                ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // The hide is skipped once the activity is gone or finishing, since the
                        // delay can outlast the screen.
                        if (getActivity() == null ||getActivity().isFinishing()) {
                            return;
                        }
                        if (mCallHint != null && seq == mCallHintSeq) {
                            mCallHint.setVisibility(View.GONE);
                        }
                    }
                }, delay);
            }
        }
    }

    void setCallMsg(int resId) {
        setCallMsg(getString(resId));
    }

    void setCallMsg(String msg) {
        if (mCallingStatusView != null) {
            // A null or empty message hides the status line instead of showing blank text.
            if (!BackwardSupportUtil.isNullOrNil(msg)) {
                mCallingStatusView.setText(msg);
                mCallingStatusView.setVisibility(View.VISIBLE);
            } else {
                mCallingStatusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected abstract void initView(View view);

    public View getRootView() {
        return mCallRoot;
    }

    protected ECVoIPSetupManager getCallSetupManager() {
        return ECDevice.getECVoIPSetupManager();
    }

    protected ECVoIPCallManager getCallManager() {
        return ECDevice.getECVoIPCallManager();
    }

    protected void setIncomingCall(boolean isIncomingCall) {
        this.mIncomingCall = isIncomingCall;
    }

    boolean isIncomingCall() {
        return mIncomingCall;
    }

    public void setCallStatus(CallStatus callStatus) {
        this.mCallStatus = callStatus;
    }

    boolean isCalling() {
        return mCallStatus == CallStatus.CALLING;
    }

    public void setCaptureView(ECCaptureTextureView captureView) {

    }

    public void setCaptureView(ECCaptureView captureView) {
        mCaptureView = captureView;
    }

    final void setCallingStatusDot(TextView mCallNumochTextView, String num) {
        // Nothing is set when the view is missing or the text is null or empty.
        if (mCallNumochTextView == null || BackwardSupportUtil.isNullOrNil(num)) {
            LogUtil.e(TAG, "TextView is null or text is null");
            return;
        }

        mCallNumochTextView.setText(num);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Measures the text with the screen size as an upper bound and then fixes the view width
        // to that measured width.
        mCallNumochTextView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        mCallNumochTextView.setWidth(mCallNumochTextView.getMeasuredWidth());
    }


    public boolean isRingPlay() {
        // Ringing applies to an incoming call until its status has been set to CALLING.
        return isIncomingCall() && !isCalling();
    }

    public void onMakeCallback(int error) {

    }

    public void onNetWorkConnected() {

    }

    public void onCallAnswered() {
        // Gives a 300 ms vibration and silences the incoming ring; the SecurityException catch
        // covers devices where the vibrator cannot be used.
        try {
            if (getActivity() != null) {
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                if (ECDevice.getECVoIPSetupManager() != null) {
                    ECDevice.getECVoIPSetupManager().setIncomingCallRingSilent();
                }
            }
        } catch (SecurityException securityException) {
            // 在某些情况获取不到Vibrator权限
            LogUtil.e(TAG, securityException.getMessage());
        }
    }

    public abstract void onCallAlerting();

    public abstract void onCallProceeding();

    public abstract void setVoipMicEnabled(boolean e);

    public abstract void setVoipSpeakerMode(int mode);

    public abstract void onCallReleased();

    void blurBitmap() {
        // Runs only while the blur view is still hidden, so it loads the blurred background once
        // until that view is hidden again.
        if (mBurlView != null && mBurlView.getVisibility() != View.VISIBLE) {
            mBurlView.setVisibility(View.VISIBLE);
            mBlurBitmapLoader = new OnBlurBitmapLoader();
            if (mHandlerHelper == null) {
                mHandlerHelper = new ECHandlerHelper();
            }
            // Loading and blurring happen on a worker thread through the handler helper so the UI
            // thread is not held up.
            mHandlerHelper.postRunnOnThead(mBlurBitmapLoader);
            LogUtil.d(TAG, "blurbitmap");
        }
    }

    void setVoipTime(long time) {
        this.mDuration = time;
    }

    boolean onVoipEvent(int reason, int state) {
        // The same state reported twice is ignored, so each callback fires once per change.
        if (newState != state) {
            newState = state;
            // State 8 always goes to onMakeCallback with the reason code, before the reason is
            // checked.
            if (newState == 8) {
                onMakeCallback(reason);
                return false;
            } else if (reason != 200) {
                return onError(reason, "");
            } else {
                switch (newState) {
                    case 1:
                        onCallProceeding();
                        break;
                    case 2:
                        onCallAlerting();
                        break;
                    case 3:
                        onCallAnswered();
                        // Once the call is answered the hint is shown with empty text and hidden
                        // again straight away by the zero delay.
                        setCallHint(null, 0);
                        break;
                    case 4:
                        onCallReleased();
                        break;
                    case 6:
                        setCallMsg(R.string.voip_transfer_direct);
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    boolean onError(int reason, String error) {
        // Default makes no change; subclasses may override it to handle errors.
        return false;
    }

    public void unInit() {
        LogUtil.d(TAG, "unInit");
        mDotUpdater.stopDot();
        // With the timer handler dropped, later startDot calls on this wrapper set the fields but
        // start no timer.
        mDotUpdater.mTimerHandler = null;
        stopCallTimer();
        LogUtil.d(DynamicTextWrap.TAG, "unInit");
        // Clearing the remembered state lets the next call's first state be handled even if it
        // equals the last one.
        newState = 0;

    }

    /**
     * Cycles the entries of mDots into a TextView on a 500 ms timer; -1 entries clear the text,
     * any other entry is a string resource id.
     */
    public static class DynamicTextWrap {

        public final static String TAG = "LaiDian.DynamicTextWrap";

        int index = 0;
        int[] mDots;
        TextView mView;
        private int delayMillis;

        ECTimerHandler mTimerHandler = new ECTimerHandler(new ECTimerHandler.CallBack() {

            @Override
            public boolean onTimerExpired() {
                // index only grows, and the modulo maps it to a frame, e.g. with four frames tick
                // 5 shows mDots[1].
                int idx = mDots[index%mDots.length];

                if (mView != null) {
                    if (idx != -1) {
                        mView.setText(idx);
                    } else {
                        mView.setText(null);
                    }

                }
                index += 1;
                return true;
            }
        }, true);

        void startDot(TextView tv, int[] dots) {

            if (tv == null || dots == null) {
                LogUtil.e(TAG, "textList or tv is null");
                return;
            }

            // The old timer is stopped first so two animations never write at once, and index is
            // reset so the cycle starts at its first frame.
            stopDot();
            index = 0;
            mDots = dots;
            mView = tv;
            delayMillis = 500;
            if (mTimerHandler != null) {
                mTimerHandler.startTimer(delayMillis);

            }
            LogUtil.d(TAG, "start textview:" + tv);
        }

        protected void stopDot() {
            if (mTimerHandler != null) {
                mTimerHandler.stopTimer();
            }
            LogUtil.i(TAG, "stop textview: " + mView);
            if (mView != null) {
                // After the view is dropped, ticks that still arrive change nothing.
                mView = null;
            }
        }
    }

    void onCallFinishByRemote() {
        // No finish is scheduled when the activity is already gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            LogUtil.d(TAG, "activity isFinishing ");
            return;
        }
        // The screen stays up for 2 seconds before OnCallFinish closes it.
        ECHandlerHelper.postDelayedRunnOnUI(OnCallFinish
                , 2000);
    }

    final Runnable OnCallFinish = new Runnable() {

        @Override
        public void run() {
            FragmentActivity activity = getActivity();
            // Checked again here because the activity may have closed during the 2-second delay.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            LogUtil.i(TAG, "OnCallFinish ");

            // Turns the speaker off if it is on, then saves the call record before ending the
            // call, and closes the activity last.
            if (Voip.getCallService().getSpeakerStatus()) {
                Voip.getCallService().switchSpeaker();
            }
            Voip.getCallService().insertCallRecord();
            Voip.getCallService().callEnd();
            activity.finish();
        }
    };

    public String getUserName() {
        // Splits the stored name again on each call and returns the part before the first '*'.
        NameSplit s = NameSplit.setResult(mUserName);
        return s.name;
    }

    enum CallStatus {
        OUT_CALL,
        INCOMING_CALL,
        CALLING
    }

    public class OnBlurBitmapLoader implements Runnable {
        public final static String TAG = "LaiDian.OnBlurBitmapLoader";

        @Override
        public void run() {
            LogUtil.d(TAG, "try load blur bitmap");
            Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_touxiang_persion_gray);
            if (originBitmap != null && mCallRoot != null) {
                int tryCount = 0;
                // Waits up to 10 × 300 ms = 3 seconds for the root view to be laid out; after that
                // it blurs anyway, and an interrupt stops the load.
                while (tryCount < 10
                        && (mCallRoot.getHeight() == 0 || mCallRoot.getWidth() == 0)) {
                    try {
                        Thread.sleep(300);
                        tryCount++;
                    } catch (InterruptedException e1) {
                        LogUtil.e(TAG, "wait voip initialize interrupted");
                        return;
                    }
                }
                // Blurs with radius 20; the result is set as the root background on the UI thread,
                // since views may only be changed there.
                final Bitmap blurBitmap = BackwardSupportUtil.fastBlurBitmap(originBitmap, 20);
                if (blurBitmap != null) {

                    mCallRoot.post(new Runnable() {

                        @SuppressWarnings("deprecation")
                        @Override
                        public void run() {
                            mCallRoot.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
                        }
                    });
                }
            }
        }
    }
}
