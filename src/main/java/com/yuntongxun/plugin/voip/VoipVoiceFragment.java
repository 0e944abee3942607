/*
 * Drives the on-screen controls of a voice call through three phases: an outgoing call being
 * placed, an incoming call waiting for an answer, and a connected call. setCallStatus picks one of
 * three button layouts, while the call service callbacks (proceeding, alerting, answered,
 * released, error) update the status message, hint, dot animation and timer. onActivityCreated
 * must run after initView, since it writes into the views that initView looks up, and it chooses
 * the starting phase from the call direction and whether the call is already answered. Button
 * clicks go to the shared call service, and the mic and speaker checks are read back from that
 * service.
 */
package com.yuntongxun.plugin.voip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class VoipVoiceFragment extends IVoipBaseFragment {

    public static final String TAG = "RongXin.VoipVoiceFragment";

    private ImageView mRemoteAvatarView;
    private LinearLayout mCallTipsContainer;
    private boolean mDirectCall = false;

    private TextView mRemoteNameView;


    private VoipBigIconButton mCallHangupView;

    private RelativeLayout mVoiceController;
    private VoipBigIconButton mCallRejectView;
    private VoipBigIconButton mCallAcceptView;

    /**
     * Last mic state given by setVoipMicEnabled; it is applied to the switch when initView builds
     * it and again whenever the connected-call controls are shown.
     */
    private boolean mMicEnabled = false;
    private VoipBigIconCheckButton mMicSwitcher;

    /**
     * True when setVoipSpeakerMode last received mode 0; it is re-applied to the speaker switch
     * whenever the connected-call controls are shown.
     */
    private boolean mSpeakerEnabled = false;
    private VoipBigIconCheckButton mSpeakerSwitcher;

    private VoipBigIconCheckButton mCallShareView;
    private VoipBigIconCheckButton mshareHideBackView;
    private VoipBigIconButton mCallCancelView;

    @Override
    protected int getLayoutId() {
        return R.layout.voip_voice_fragment;
    }

    @Override
    protected void initView(View view) {
        mBurlView = (ImageView) view.findViewById(R.id.voip_blur_avatar);
        blurBitmap();

        mRemoteAvatarView = (ImageView) view.findViewById(R.id.voip_voice_remote_talker_avatar);
        mRemoteNameView = (TextView) view.findViewById(R.id.voip_voice_remote_talker_name);
        mCallTipsContainer = (LinearLayout) view.findViewById(R.id.voip_voice_invite_tips_ctn);
        mCallingStatusView = (TextView) view.findViewById(R.id.voip_voice_invite_tips);
        mCallingDotView = (TextView) view.findViewById(R.id.voip_voice_invite_tips_dot);

        mVoiceController = (RelativeLayout) view.findViewById(R.id.rl_voice_controllers);
        mCallRejectView = (VoipBigIconButton) view.findViewById(R.id.voip_voice_reject_invite);
        mCallAcceptView = (VoipBigIconButton) view.findViewById(R.id.voip_voice_accept_invite);


        // Reject, cancel and hang-up share one release listener, which decides between rejecting
        // and releasing from the call state at the moment of the click.
        mCallRejectView.setOnClickListener(mCallReleaseClickListener);
        mCallAcceptView.setOnClickListener(mAcceptClickListener);

        // The mic switch starts disabled with the disabled-voice background; in this class only
        // setCallingToolsVisibility enables it, once the call connects.
        mMicSwitcher = (VoipBigIconCheckButton) view.findViewById(R.id.voip_voice_mic_switcher);
        mMicSwitcher.setChecked(mMicEnabled);
        mMicSwitcher.setEnabled(false);
        mMicSwitcher.setOnClickListener(mMuteClickListener);
        mMicSwitcher.setBackgroundResource(R.drawable.voip_voiceoff_disable);

        mSpeakerSwitcher = (VoipBigIconCheckButton) view.findViewById(R.id.voip_voice_speaker_switcher);
        mSpeakerSwitcher.setOnClickListener(mSpeakerClickListener);
        mSpeakerSwitcher.setChecked(mSpeakerEnabled);


        // The share button is built hidden and disabled; setCallingToolsVisibility enables it and
        // gives it the active icon while keeping it GONE.
        mCallShareView = (VoipBigIconCheckButton) view.findViewById(R.id.voip_voice_wbss_share);
        mCallShareView.setOnClickListener(mWbssClickListener);
        mCallShareView.setEnabled(false);
        mCallShareView.setBackgroundResource(R.drawable.share_icon_not_point);
        mCallShareView.setVisibility(View.GONE);
        mshareHideBackView = (VoipBigIconCheckButton) view.findViewById(R.id.voip_wbss_hide);
        mshareHideBackView.setOnClickListener(mWbssHideBackClickListener);

        mCallCancelView = (VoipBigIconButton) view.findViewById(R.id.voip_voice_cancel_inviting);
        mCallCancelView.setOnClickListener(mCallReleaseClickListener);
        mCallHangupView = (VoipBigIconButton) view.findViewById(R.id.voip_voice_hangup_talking);
        mCallHangupView.setOnClickListener(mCallReleaseClickListener);
        mCallHint = (TextView) view.findViewById(R.id.voip_voice_call_hint);
        mTimeView = (TextView) view.findViewById(R.id.voip_voice_time);
        // The minimize button stays GONE until the connected-call layout shows it.
        mMiniSize = (Button) view.findViewById(R.id.btn_minimize_voip);
        mMiniSize.setOnClickListener(onMiniSizeClickListener);
        mMiniSize.setVisibility(View.GONE);

    }

    private Button mMiniSize;

    
    /**
     * The base class records the status first, then the control set is switched: INCOMING_CALL
     * shows accept and reject, CALLING shows the talking controls and starts the timer, and any
     * other status, such as OUT_CALL, shows the cancel layout.
     */
    @Override
    public void setCallStatus(CallStatus callStatus) {
        super.setCallStatus(callStatus);
        if (callStatus == CallStatus.INCOMING_CALL) {
            setInCallToolsVisibility();
        } else if (callStatus == CallStatus.CALLING) {
            setCallingToolsVisibility();

            if (mTimeView != null) {
                mTimeView.setVisibility(View.VISIBLE);

                // The current duration is written before the timer starts, so the view shows the
                // elapsed time at once rather than the layout's own text.
                String time = formatTime(mDuration);
                mTimeView.setText(time);
            }

            startCallTimer();

            // The waiting dots belong to the phases before connection, so they are stopped and
            // hidden once talking starts.
            mDotUpdater.stopDot();
            mCallingDotView.setVisibility(View.GONE);
        } else {
            setOutCallToolsVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeShareBtnShow();
    }

    public void changeShareBtnShow() {}

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The status is first set from the call direction, then set again to CALLING if the service
     * reports the call already answered, for example when this screen is shown during a connected
     * call; setCallStatus can therefore run twice here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRemoteNameView.setText(mSimpleName);
        Voip.onBindViewHolder(getContext(), mRemoteAvatarView);

        if (!isIncomingCall()) {
            setCallStatus(CallStatus.OUT_CALL);

            setCallMsg(R.string.voip_waitting);
        } else {
            setCallStatus(CallStatus.INCOMING_CALL);

            // Incoming calls get a different prompt when the service marks the invitation as a
            // meeting invite.
            if(Voip.getCallService().isMeetingInvite()){
                setCallMsg(R.string.voip_invited_audio_meeting_tip);
            }else{
                setCallMsg(R.string.voip_invited_audio_tip);
            }
        }
        
        if (Voip.getCallService().isCallAnswered()) {
            setCallStatus(CallStatus.CALLING);
            setCallMsg(null);
            // Only a call source equal to the remote-switch action string gets the hint that the
            // other side switched to voice; every other answered call gets the normal talking
            // hint.
            if (mCallSource != null && "com.yuntongxun.rongxin.SWITCH_REMOTE".equals(mCallSource)) {
                setCallHint(R.string.voip_remote_switch_to_voice_tips);
            } else {
                setCallHint(R.string.voip_audio_talking_hint);
            }

        } else {
            setCallHint(R.string.voip_audio_talking_hint);
        }

        mDotUpdater.startDot(mCallingDotView, mCallDot);
    }

    /**
     * Outgoing progress: proceeding and then alerting each replace the status message.
     */
    @Override
    public void onCallProceeding() {
        setCallMsg(R.string.voip_outcalling);
    }

    @Override
    public void onCallAlerting() {
        setCallMsg(R.string.voip_invite_waiting_tip);
    }

    /**
     * Mode 0 maps to speaker on and any other value to off; for example where=1 unchecks the
     * switch. If the switch is not built yet, only the field is stored and initView applies it.
     */
    @Override
    public void setVoipSpeakerMode(int where) {
        mSpeakerEnabled = where == 0;
        LogUtil.e(TAG, "[setVoipSpeakerMode] mode:" + where + ",mSpeakerEnabled:" + mSpeakerEnabled);
        if (mSpeakerSwitcher != null) {
            mSpeakerSwitcher.setChecked(mSpeakerEnabled);
        }
    }

    @Override
    public void setVoipMicEnabled(boolean enabled) {
        // The field is stored before the view is touched, so a value given before initView is
        // still applied when the switch is created.
        mMicEnabled = enabled;
        if (mMicSwitcher != null) {
            mMicSwitcher.setChecked(enabled);
        }
    }

    @Override
    public void onCallAnswered() {
        super.onCallAnswered();
        setCallStatus(CallStatus.CALLING);

        setCallMsg(null);
    }


    @Override
    public void onNetWorkConnected() {
        super.onNetWorkConnected();
        try {
            // After the network comes back, an outgoing call that has not connected is ended
            // through onError with Integer.MAX_VALUE as the code; that code is not one of the two
            // kept codes, so onError releases the call.
            if (!isIncomingCall() && !isCalling()) {
                onError(Integer.MAX_VALUE, "");
            }
        } catch (Exception e) {
            LogUtil.printErrStackTrace(TAG, e, "get Exception");
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (!getActivity().isFinishing()) {
            }
        }
    }

    /**
     * Stops the dots and shows the failure reason mapped from the code. For every code except
     * 175486 and 175603 it then releases the call and runs the remote-finish path; those two codes
     * leave the call up with only the hint changed. Returns false in all cases.
     */
    @Override
    public boolean onError(int state, String msg) {
        LogUtil.d(TAG, "onUIMakeCallFailed:: call id " + Voip.getCallService().getCallId() + " ,errCode " + state);
        mDotUpdater.stopDot();
        setCallHint(CallFailReason.getCallFailReason(state));

        if (state == 175486 || state == 175603) {

        } else {
            Voip.getCallService().releaseCall();
            onCallFinishByRemote();
        }
        return false;
    }

    /**
     * True only for a call whose type is not DIRECT failing with code 175404.
     */
    private boolean doDirectCallTransfer(int state) {
        return mCallType != ECVoIPCallManager.CallType.DIRECT && state == 175404;
    }

    @Override
    public void onCallReleased() {
        // The dots and timer are stopped before finishing, so neither keeps updating the views
        // after the remote side has ended the call.
        setCallHint(R.string.voip_shutdown_tip);
        mDotUpdater.stopDot();
        stopCallTimer();
        onCallFinishByRemote();
    }

    /**
     * Outgoing layout: cancel, speaker and a disabled mic are visible; accept, reject, hang-up,
     * share and minimize are hidden.
     */
    private void setOutCallToolsVisibility() {
        mCallCancelView.setVisibility(View.VISIBLE);
        mSpeakerSwitcher.setVisibility(View.VISIBLE);
        mCallShareView.setVisibility(View.GONE);
        mMicSwitcher.setVisibility(View.VISIBLE);
        mMicSwitcher.setEnabled(false);
        mMicSwitcher.setBackgroundResource(R.drawable.voip_voiceoff_disable);
        mCallHangupView.setVisibility(View.GONE);

        mCallAcceptView.setVisibility(View.GONE);
        mCallRejectView.setVisibility(View.GONE);
        mMiniSize.setVisibility(View.GONE);
        mCallShareView.setEnabled(false);
        mCallShareView.setBackgroundResource(R.drawable.share_icon_not_point);
    }

    /**
     * Talking layout: hang-up, speaker, an enabled mic and minimize are visible. The speaker and
     * mic checks are re-applied from the stored fields, which the service callbacks may have
     * changed while the switches were in another layout.
     */
    private void setCallingToolsVisibility() {
        mCallHangupView.setVisibility(View.VISIBLE);

        mSpeakerSwitcher.setVisibility(View.VISIBLE);
        mSpeakerSwitcher.setChecked(mSpeakerEnabled);

        mMicSwitcher.setVisibility(View.VISIBLE);
        mMicSwitcher.setEnabled(true);
        mMicSwitcher.setChecked(mMicEnabled);

        mCallShareView.setVisibility(View.GONE);
        mCallShareView.setEnabled(true);
        mCallShareView.setBackgroundResource(R.drawable.share_icon_on);
        mCallCancelView.setVisibility(View.GONE);

        mCallAcceptView.setVisibility(View.GONE);
        mCallRejectView.setVisibility(View.GONE);
        mMiniSize.setVisibility(View.VISIBLE);
    }

    /**
     * Incoming layout: only accept and reject are visible.
     */
    private void setInCallToolsVisibility() {
        mCallAcceptView.setVisibility(View.VISIBLE);
        mCallRejectView.setVisibility(View.VISIBLE);

        mCallCancelView.setVisibility(View.GONE);
        mSpeakerSwitcher.setVisibility(View.GONE);
        mCallShareView.setVisibility(View.GONE);
        mMicSwitcher.setVisibility(View.GONE);
        mCallHangupView.setVisibility(View.GONE);
        mMiniSize.setVisibility(View.GONE);
    }


    @Override
    public void onMakeCallback(int state) {
        // Any callback result ends this screen: code 200 shows the success hint and any other code
        // the mapped failure reason, then the screen finishes and cancel is disabled.
        super.onMakeCallback(state);

        if (state == 200) {
            setCallHint(R.string.voip_call_back_success);
        } else {
            setCallHint(CallFailReason.getCallFailReason(state));
        }
        onCallFinishByRemote();

        mCallCancelView.setEnabled(false);
    }

    @Override
    public void unInit() {
        super.unInit();
        mMiniSize.setVisibility(View.GONE);
    }

    private View.OnClickListener mCallReleaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMiniSize.setVisibility(View.GONE);
            if (isIncomingCall() && !isCalling()) {
                Voip.getCallService().rejectCall();
                setCallHint(R.string.voip_reject_call);
            } else {
                Voip.getCallService().releaseCall();
                setCallHint(isCalling() ? R.string.voip_finish_call : R.string.voip_cancel_call);
            }

            newState = 4;
            stopCallTimer();
            mDotUpdater.stopDot();

            ECHandlerHelper.postDelayedRunnOnUI(OnCallFinish, 1500);
        }
    };

    private View.OnClickListener mAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only asks the service to accept; the talking layout comes later, through
            // onCallAnswered.
            Voip.getCallService().acceptCall();
            setCallMsg(R.string.voip_waitting);
        }
    };

    private View.OnClickListener mMuteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Voip.getCallService().switchMute();
            // The check is read back from the service after toggling rather than flipped locally,
            // so the switch mirrors the service state.
            mMicSwitcher.setChecked(Voip.getCallService().getMuteStatus());
        }
    };

    private View.OnClickListener mSpeakerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Voip.getCallService().switchSpeaker();
            // Same read-back as the mic switch: the check comes from the service after the toggle.
            mSpeakerSwitcher.setChecked(Voip.getCallService().getSpeakerStatus());
        }
    };

    /**
     * 窗口分享
     */
    private View.OnClickListener mWbssClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 窗口隐藏回来
     */
    private View.OnClickListener mWbssHideBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Changes both the icon and clickability; the enabled flag set by the phase layouts is left as
     * it is.
     */
    public void setShareBtnState(boolean isCanClick) {
        if (isCanClick) {
            mCallShareView.setBackgroundResource(R.drawable.share_icon_on);
            mCallShareView.setClickable(true);
        } else {
            mCallShareView.setBackgroundResource(R.drawable.share_icon_not_point);
            mCallShareView.setClickable(false);
        }
    }

    /**
     * 最小化
     */
    private View.OnClickListener onMiniSizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tells the service the call is minimized and stops the timer here, then, if a
            // callback holder is set, asks it to finish this screen with the arguments false and
            // true.
            Voip.getCallService().onMinimizeVoip(true);
            stopCallTimer();
            if (mOnCallEventCallback != null) {
                mOnCallEventCallback.startFinish(false, true);
            }
        }
    };

    /**
     * 设置隐藏按钮是否隐藏
     *
     * @param ishide 是否隐藏
     */
    public void setHideBtnState(boolean ishide) {
        if (ishide) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            mshareHideBackView.setVisibility(View.INVISIBLE);
        } else {
            mshareHideBackView.setVisibility(View.VISIBLE);
        }
    }

}
