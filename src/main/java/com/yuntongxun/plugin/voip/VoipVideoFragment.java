/*
 * Drives the video-call screen: it shows the dial-out, incoming or in-call control set for the
 * current call status and forwards button taps to `Voip.getCallService()`. `initView` wires the
 * views and the 1x1 capture view. `onActivityCreated` then picks the starting status.
 * `setCallStatus(CALLING)`, reached from there or from `onCallAnswered`, binds the full-screen and
 * movable render views, starts the call timer and makes taps on the root toggle the tool bar.
 * `mMaxSizeRemote` chooses the order in which the two render views go to `setGlDisplayWindow`.
 * `mBarTriggerCount` makes only the latest of several overlapping 10-second timers hide the bar.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureTextureView;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class VoipVideoFragment extends IVoipBaseFragment {

    public static final String TAG = "RongXin.VoipVideoFragment";
    /**
     * Minimize button; it is shown only with the in-call tools, and `switchToolsBar` shows or
     * hides it together with the tool bar.
     */
    private Button mMiniSize;
    private MovableVideoView mMovableVideoView;
    /**
     * Last mic state pushed in through `setVoipMicEnabled`; the mute check box is reset to it
     * whenever the in-call tools are shown.
     */
    private boolean mMicEnabled = false;
    /**
     * True (the default) makes `attachGlView` pass the movable view first and the full-screen view
     * second; each tap on the movable view flips it and rebinds.
     */
    private boolean mMaxSizeRemote = true;
    private VoipBigIconCheckButton mCallMuteView;
    private VoipBigIconButton mCallShareView;
    private VoipBigIconCheckButton mshareHideBackView;
    private TextView mRemoteTalkerNameView;
    private ImageView mRemoteTalkerAvatar;

    private LinearLayout mRemoteTalkerContainer;
    private VoipBigIconButton mCallCancel;
    private VoipBigIconButton mHangupTalking;

    private VoipBigIconButton mSwitchCamera;
    private VoipSmallIconButton mVoiceSwitcher;

    private VoipBigIconButton mAcceptVideo;
    private VoipBigIconButton mRejectVideo;
    private LinearLayout mCallTimeViewContainer;
    private ECOpenGlView mRemoteView = null;

    /**
     * Number of auto-dismiss runnables posted by `triggerBar` that have not yet run; the bar is
     * hidden only when this drops to zero or below.
     */
    private int mBarTriggerCount = 0;
    private RelativeLayout mToolController;
    /**
     * Defaults to true, so an answered call tries the speaker unless `setVoipSpeakerMode` was
     * called with a nonzero mode.
     */
    private boolean mSpeaker = true;
    private RelativeLayout mVoipMaskContainer;
    private ECCaptureTextureView mCaptureTextureView;

    /**
     * Stops the local timer and notifies the event callback, if one is set, after asking the call
     * service to minimize.
     */
    private View.OnClickListener onMiniSizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Voip.getCallService().onMinimizeVoip(true);
            stopCallTimer();
            if (mOnCallEventCallback != null) {
                mOnCallEventCallback.startFinish(false, true);
            }
        }
    };

    /**
     * Accepts at once on Wi-Fi; otherwise it shows a confirmation dialog whose buttons accept or
     * reject.
     */
    private View.OnClickListener mAcceptCallClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean isWifi = Voip.isWifi(getActivity());
            if (!isWifi) {
                showWarnTipsNoneWifi();
            } else {
                Voip.getCallService().acceptCall();
                setCallMsg(R.string.voip_waitting);
            }
        }
    };

    private View.OnClickListener mSwitchCameraClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mCaptureView != null) {
                mCaptureView.switchCamera();
            }
        }
    };
    private View.OnClickListener mMuteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Voip.getCallService().switchMute();
            // The check state is read back from the service after toggling, so the box follows the
            // service's mute state rather than flipping on its own.
            mCallMuteView.setChecked(Voip.getCallService().getMuteStatus());
        }
    };

    private View.OnClickListener mSwitchMediaListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Voip.getCallService().onSwitchToVoice(false, AppMgr.getUserId());
        }
    };
    /**
     * Shared by the cancel, hang-up and reject buttons. An outgoing call, or any call already
     * talking, is released; an incoming call still ringing is rejected. Either way the tool bar is
     * forced visible, the timer and dots stop, and `OnCallFinish` runs 1500 ms later, so the hint
     * stays on screen meanwhile.
     */
    private View.OnClickListener mCallReleaseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!isIncomingCall() || isCalling()) {
                Voip.getCallService().releaseCall();
                setCallHint(isCalling() ? R.string.voip_finish_call : R.string.voip_cancel_call);
            } else {
                Voip.getCallService().rejectCall();
                setCallHint(R.string.voip_reject_call);

            }
            mToolController.setVisibility(View.VISIBLE);
            stopCallTimer();
            mDotUpdater.stopDot();
            ECHandlerHelper.postDelayedRunnOnUI(OnCallFinish, 1500);
        }
    };
    private View.OnClickListener mWbssClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };
    private View.OnClickListener mWbssHideBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.voip_video_fragment;
    }

    /**
     * Non-Wi-Fi confirmation for an incoming video call: OK accepts and shows the waiting message;
     * Cancel rejects and shows the reject hint. Both buttons dismiss the dialog first.
     */
    private void showWarnTipsNoneWifi() {

        CCPAlertBuilder alertBuilder = new CCPAlertBuilder(getActivity());
        alertBuilder.setTitle(R.string.app_tip);
        alertBuilder.setMessage(R.string.voip_not_wifi_warnning_message)
                .setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /**接听**/
                        dialog.dismiss();
                        Voip.getCallService().acceptCall();
                        setCallMsg(R.string.voip_waitting);
                    }
                })
                .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /**拒绝**/
                        dialog.dismiss();
                        Voip.getCallService().rejectCall();
                        setCallHint(R.string.voip_reject_call);
                    }
                });

        CCPAlertDialog create = alertBuilder.create();
        create.show();
    }

    /**
     * Finds and wires every control, then starts in a pre-call state. The render views and the
     * mute and share buttons are hidden or disabled, and the capture view and render views are
     * attached before any call status is set.
     */
    @Override
    protected void initView(View container) {
        mToolController = (RelativeLayout) container.findViewById(R.id.rl_video_controllers);

        // Only on devices whose manufacturer string equals "meizu", ignoring case, the tool bar
        // gets extra bottom padding.
        if (Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
            mToolController.setPadding(0, 0, 0, BackwardSupportUtil.fromDPToPix(getActivity(), 40));
        }

        mMiniSize = (Button) container.findViewById(R.id.btn_minimize_voip);
        mMiniSize.setOnClickListener(onMiniSizeClickListener);
        mMiniSize.setVisibility(View.GONE);

        mBurlView = (ImageView) container.findViewById(R.id.voip_blur_avatar);
        blurBitmap();

        mRemoteView = (ECOpenGlView) container.findViewById(R.id.big_video);
        mRemoteView.setGlType(ECOpenGlView.RenderType.RENDER_REMOTE);
        mRemoteView.setAspectMode(ECOpenGlView.AspectMode.CROP);
        mRemoteView.setVisibility(View.GONE);

        mVoipMaskContainer = (RelativeLayout) container.findViewById(R.id.ll_voip_mask);

        mCallHint = (TextView) container.findViewById(R.id.voip_video_call_hint);
        mCallCancel = (VoipBigIconButton) container.findViewById(R.id.voip_cancel_video_invite);
        mCallCancel.setOnClickListener(mCallReleaseClickListener);
        mCallMuteView = (VoipBigIconCheckButton) container.findViewById(R.id.voip_mute);
        mCallMuteView.setOnClickListener(mMuteClickListener);
        mCallMuteView.setChecked(mMicEnabled);
        mCallMuteView.setEnabled(false);
        mCallMuteView.setBackgroundResource(R.drawable.voip_voiceoff_disable);


        mCallShareView = (VoipBigIconButton) container.findViewById(R.id.voip_vidyo_wbss_share);
        mCallShareView.setOnClickListener(mWbssClickListener);
        mCallShareView.setEnabled(false);
        mCallShareView.setVisibility(View.GONE);

        mshareHideBackView = (VoipBigIconCheckButton) container.findViewById(R.id.voip_wbss_hide);
        mshareHideBackView.setOnClickListener(mWbssHideBackClickListener);

        mHangupTalking = (VoipBigIconButton) container.findViewById(R.id.voip_hangup_video_talking);
        mHangupTalking.setOnClickListener(mCallReleaseClickListener);

        mSwitchCamera = (VoipBigIconButton) container.findViewById(R.id.voip_switch_camera);
        mSwitchCamera.setOnClickListener(mSwitchCameraClickListener);
        mRejectVideo = (VoipBigIconButton) container.findViewById(R.id.voip_reject_video_invite);
        mAcceptVideo = (VoipBigIconButton) container.findViewById(R.id.voip_accept_video_invite);
        mRejectVideo.setOnClickListener(mCallReleaseClickListener);
        mAcceptVideo.setOnClickListener(mAcceptCallClickListener);

        mVoiceSwitcher = (VoipSmallIconButton) container.findViewById(R.id.voip_switch_video_voice);
        mVoiceSwitcher.setOnClickListener(mSwitchMediaListener);

        mCallTimeViewContainer = (LinearLayout) container.findViewById(R.id.voip_time_tv_container);

        mTimeView = (TextView) container.findViewById(R.id.voip_video_time);
        mCallingDotView = (TextView) container.findViewById(R.id.voip_video_calling_status_dot);

        setCallingStatusDot(mCallingDotView, getString(R.string.voip_three_dot));
        mCallingStatusView = (TextView) container.findViewById(R.id.voip_video_calling_status);

        mRemoteTalkerNameView = (TextView) container.findViewById(R.id.voip_video_remote_talker_name);

        mRemoteTalkerAvatar = (ImageView) container.findViewById(R.id.voip_video_remote_talker_avatar);

        mRemoteTalkerContainer = (LinearLayout) container.findViewById(R.id.voip_video_remote_talker_container);

        WindowManager window = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The preview is one fifth of the screen height, and its width keeps the screen's aspect
        // ratio by integer math. For example, on a 1080x1920 display the height is 1920/5 = 384
        // and the width is 1080*384/1920 = 216.
        int height = window.getDefaultDisplay().getHeight() / 5;
        int width = (window.getDefaultDisplay().getWidth() * height)
                / window.getDefaultDisplay().getHeight();

        mMovableVideoView = new MovableVideoView(getActivity());
        mMovableVideoView.setGlType(ECOpenGlView.RenderType.RENDER_PREVIEW);
        mMovableVideoView.setAspectMode(ECOpenGlView.AspectMode.CROP);
        mMovableVideoView.setSize(width, height);
        mMovableVideoView.setVisibility(View.GONE);
        // Tapping the small preview swaps which view gets which display slot.
        mMovableVideoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMaxSizeRemote = !mMaxSizeRemote;
                attachGlView();
            }
        });

        // Attaches the capture view, if one is already set, at 1x1 before the first GL binding.
        addCaptureView(mCaptureView);
        attachGlView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRemoteTalkerNameView.setText(mSimpleName);

        Voip.onBindViewHolder(getContext(), mRemoteTalkerAvatar);

        if (Voip.getCallService().isCallAnswered()) {
            setCallStatus(CallStatus.CALLING);
            setCallMsg(null);
        } else {

            if (!isIncomingCall()) {
                setCallStatus(CallStatus.OUT_CALL);
                setCallMsg(R.string.voip_waitting);
            } else {
                setCallStatus(CallStatus.INCOMING_CALL);
                if (Voip.getCallService().isMeetingInvite()) {
                    setCallMsg(R.string.voip_invited_video_meeting_tip);
                } else {
                    setCallMsg(R.string.voip_invited_video_tip);
                }
            }
        }
        mDotUpdater.startDot(mCallingDotView, mCallDot);
    }

    @Override
    protected void setIncomingCall(boolean isComing) {
        super.setIncomingCall(isComing);
        if (!isComing) {
            mRemoteTalkerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCallStatus(CallStatus status) {
        super.setCallStatus(status);
        initCallView(status);

        if (status == CallStatus.CALLING) {
            attachGlView();
            if (mCaptureView != null) {
                // Existing layout params are resized in place; new 1x1 params are built only when
                // the view has none. The capture view stays in the hierarchy while taking almost
                // no screen space.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCaptureView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 1;
                    layoutParams.height = 1;
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(1, 1);
                }
                mCaptureView.setLayoutParams(layoutParams);
            }
            mCallRoot.addView(mMovableVideoView);
            mRemoteView.setVisibility(View.VISIBLE);
            mMovableVideoView.setVisibility(View.VISIBLE);
            mCallTimeViewContainer.setVisibility(View.VISIBLE);
            startCallTimer();
            mDotUpdater.stopDot();
            setCallToolsBarSwitcher();
        }
    }

    /**
     * Does nothing when there is no setup manager. Once the call is incoming or answered, the two
     * views are passed in the order `mMaxSizeRemote` selects, and an incoming call not yet
     * answered keeps the full-screen view hidden. An unanswered outgoing call passes the
     * full-screen view in both slots and shows it.
     */
    private void attachGlView() {
        ECVoIPSetupManager callSetupManager = getCallSetupManager();
        if (callSetupManager == null) {
            return;
        }

        if (isIncomingCall() || Voip.getCallService().isCallAnswered()) {
            if (!Voip.getCallService().isCallAnswered()) {
                mRemoteView.setVisibility(View.GONE);
            }
            if (mMaxSizeRemote) {
                callSetupManager.setGlDisplayWindow(mMovableVideoView, mRemoteView);
            } else {
                callSetupManager.setGlDisplayWindow(mRemoteView, mMovableVideoView);
            }
        } else {
            mRemoteView.setVisibility(View.VISIBLE);
            callSetupManager.setGlDisplayWindow(mRemoteView, mRemoteView);
        }
    }

    /**
     * Exactly one of the three tool groups is shown. Any status other than CALLING or
     * INCOMING_CALL is treated as dialing out, and the remote talker block is hidden only while
     * talking.
     */
    private void initCallView(CallStatus status) {

        if (status != CallStatus.CALLING) {
            mRemoteTalkerContainer.setVisibility(View.VISIBLE);
        } else {
            mRemoteTalkerContainer.setVisibility(View.GONE);
        }

        if (status == CallStatus.CALLING) {
            setOutCallToolsVisibility(false);
            setCallingToolsVisibility(true);
            setInCallToolsVisibility(false);
        } else if (status == CallStatus.INCOMING_CALL) {
            setOutCallToolsVisibility(false);
            setCallingToolsVisibility(false);
            setInCallToolsVisibility(true);
        } else {
            setOutCallToolsVisibility(true);
            setCallingToolsVisibility(false);
            setInCallToolsVisibility(false);
        }
    }

    private void setOutCallToolsVisibility(boolean shower) {

        mCallCancel.setVisibility(shower ? View.VISIBLE : View.GONE);
    }

    /**
     * The voice switcher and share button stay GONE whatever `shower` is. When hidden, mute and
     * share are left enabled and mute gets the voice-off disabled background; when shown, mute is
     * re-checked from `mMicEnabled`.
     */
    private void setCallingToolsVisibility(boolean shower) {

        int visibility = shower ? View.VISIBLE : View.GONE;

        mCallMuteView.setVisibility(visibility);
        mHangupTalking.setVisibility(visibility);
        mSwitchCamera.setVisibility(visibility);
        mVoiceSwitcher.setVisibility(View.GONE);
        mMiniSize.setVisibility(visibility);


        mCallShareView.setVisibility(View.GONE);

        mCallShareView.setEnabled(shower);
        mCallMuteView.setEnabled(shower);

        if (shower) {
            mCallMuteView.setChecked(mMicEnabled);
        } else {
            mCallMuteView.setEnabled(true);
            mCallMuteView.setBackgroundResource(R.drawable.voip_voiceoff_disable);
            mCallShareView.setEnabled(true);
        }
    }

    private void setInCallToolsVisibility(boolean shower) {

        int visibility = shower ? View.VISIBLE : View.GONE;
        mRejectVideo.setVisibility(visibility);
        mAcceptVideo.setVisibility(visibility);
    }

    /**
     * Shows or hides the tool bar and minimize button together. The auto-dismiss timer is armed on
     * both branches, so a bar that was just hidden still gets a pending runnable.
     */
    private void switchToolsBar() {
        if (mToolController != null) {
            if (mToolController.getVisibility() == View.VISIBLE) {
                mMiniSize.setVisibility(View.GONE);
                mToolController.setVisibility(View.GONE);
            } else {
                mToolController.setVisibility(View.VISIBLE);
                mMiniSize.setVisibility(View.VISIBLE);
            }
            triggerBar();
        }
    }


    /**
     * Each run undoes one `triggerBar` increment. For example, taps at 0 s and 4 s raise the count
     * to 2. The run at 10 s brings it to 1 and leaves the bar, and the run at 14 s brings it to 0
     * and hides it. Nothing is touched if the activity is gone or finishing.
     */
    private Runnable mTriggerDismissBar = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dismiss bar");
            // only the latest pending trigger hides the bar
            mBarTriggerCount--;
            if (getActivity() != null && !getActivity().isFinishing() && mBarTriggerCount <= 0) {
                mToolController.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Counts one more pending dismissal and schedules it 10 seconds later on the UI thread.
     */
    private void triggerBar() {
        LogUtil.i(TAG, "trigger dismiss bar");
        mBarTriggerCount++;
        ECHandlerHelper.postDelayedRunnOnUI(mTriggerDismissBar, 10 * 1000);
    }


    @Override
    public void setCaptureView(ECCaptureTextureView captureView) {
        super.setCaptureView(captureView);
        if (mVoipMaskContainer != null && captureView != null) {
            mVoipMaskContainer.removeView(captureView);
            mCaptureTextureView = null;
            mCaptureTextureView = captureView;
            mVoipMaskContainer.addView(captureView);
            mCaptureTextureView.setVisibility(View.VISIBLE);
            getCallSetupManager().setCaptureView(mCaptureTextureView);
            LogUtil.d(TAG, "CaptureView added");
        }
    }

    @Override
    public void setCaptureView(ECCaptureView captureView) {
        super.setCaptureView(captureView);
        addCaptureView(mCaptureView);
    }


    /**
     * Needs both the call root and a non-null view. The current capture view is detached before
     * the given one is added at 1x1, so passing the same instance just re-adds it.
     */
    private void addCaptureView(ECCaptureView captureView) {
        if (mCallRoot != null && captureView != null) {
            mCallRoot.removeView(mCaptureView);
            mCaptureView = null;
            mCaptureView = captureView;
            mCallRoot.addView(captureView, new RelativeLayout.LayoutParams(1, 1));
            mCaptureView.setVisibility(View.VISIBLE);
            LogUtil.d(TAG, "CaptureView added");
        }
    }

    /**
     * The service reports proceeding, then alerting, and each step replaces the status message.
     */
    @Override
    public void onCallProceeding() {
        setCallMsg(R.string.voip_outcalling);
    }

    @Override
    public void onCallAlerting() {
        setCallMsg(R.string.voip_invite_waiting_tip);
    }

    @Override
    public void setVoipSpeakerMode(int mode) {
        mSpeaker = (mode == 0);
        LogUtil.e(TAG, "[setVoipSpeakerMode] mode:" + mode + ",mSpeaker:" + mSpeaker);
        Voip.getCallService().switchSpeaker(mSpeaker);
    }

    @Override
    public void setVoipMicEnabled(boolean isEnable) {
        mMicEnabled = isEnable;
        if (mCallMuteView != null) {
            mCallMuteView.setChecked(isEnable);
        }
    }

    @Override
    public void onCallAnswered() {
        super.onCallAnswered();
        setCallStatus(CallStatus.CALLING);
        setCallHint(null, 0L);
        setCallToolsBarSwitcher();

        if (mSpeaker) {
            Voip.getCallService().trySwitchToSpeaker();
        }
    }

    /**
     * Needs `mCallRoot` to be non-null. Each call installs a fresh listener, and root taps toggle
     * the tool bar only while a call is in progress.
     */
    private void setCallToolsBarSwitcher() {
        if (mCallRoot != null) {
            mCallRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isCalling()) {
                        switchToolsBar();
                    }
                }
            });
        }
    }

    @Override
    boolean onError(int reason, String error) {

        LogUtil.d(TAG, "onUIMakeCallFailed:: call id " + Voip.getCallService().getCallId() + " ,reason " + reason);

        setCallHint(CallFailReason.getCallFailReason(reason));
        mDotUpdater.stopDot();

        if (reason != 175486 && reason != 175603) {
            Voip.getCallService().releaseCall();
            onCallFinishByRemote();
        }
        return false;
    }


    @Override
    public void onCallReleased() {
        setCallHint(R.string.voip_shutdown_tip);
        mDotUpdater.stopDot();
        stopCallTimer();
        onCallFinishByRemote();
    }

    /**
     * Only `displayName` is shown; `subName` is ignored.
     */
    public void setCallParams(String displayName, String subName) {
        mRemoteTalkerNameView.setText(displayName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCaptureTextureView != null) {
            mCaptureTextureView.onResume();
        }
        if (mCaptureView != null) {
            mCaptureView.onResume();
        }
        changeShareBtnShow();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil.d(TAG, "onDetach");
        stopCallTimer();
        super.onDetach();
    }

    @Override
    public void unInit() {

        mMovableVideoView.setVisibility(View.INVISIBLE);
        if (mCaptureView != null) {
            mCallRoot.removeView(mCaptureView);
            mCaptureView = null;
            LogUtil.d(TAG, "CaptureView removed");
        }
        super.unInit();
    }

    public void changeShareBtnShow() {

    }

    /**
     * 会议禁用或启动共享按钮
     *
     * @param isCanClick 是否可以点击
     */
    public void setShareBtnState(boolean isCanClick) {
        if (isCanClick) {
            mCallShareView.setClickable(true);
        } else {
            mCallShareView.setClickable(false);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden button keeps its layout space.
     */
    public void setHideBtnState(boolean ishide) {
        if (ishide) {
            mshareHideBackView.setVisibility(View.INVISIBLE);
        } else {
            mshareHideBackView.setVisibility(View.VISIBLE);
        }
    }
}
