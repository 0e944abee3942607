/*
 * The voice meeting screen. VoiceMeetingService opens it for a meeting this user starts (it then
 * creates the meeting and invites the members) and for an invitation (it then shows the caller
 * with accept and reject until the meeting call is answered). It shows the members with their
 * state, the meeting's time and its messages; the first cell of the host's member grid adds
 * members through the app's IVoiceMeetingCallBack, a tap on another member lets the host mute,
 * unmute or remove it. Hanging up dismisses the host's meeting and leaves an invited one.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.videomeeting.widget.UnGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The screen reads nearly all its state from VoiceMeetingService's static methods. It registers
 * with the service in onCreate and unregisters in onDestroy. In between, the service calls back
 * through AbstractMeeting (onCreateMeeting, onMeetingEvent, showMeetingMsg, unInit) and through
 * the package-private mode methods, and each of these updates the views. The member grid is
 * refreshed by mAdapter.update() after every state change.
 */
public class VoiceMeetingActivity extends RongXinFragmentActivity implements AbstractMeeting, View.OnClickListener {

    /** The request code of the app's screen that picks members to add; it answers the "list" extra. */
    private static final int REQUEST_CODE_INVITE = 0x21;

    private MeetingMemberAdapter mAdapter;
    private View mCalleeLayout;
    private View mControlLayout;
    private TextView mTimeView;
    private TextView mTipsView;
    private TextView mMuteView;
    private TextView mHandsFreeView;
    private TextView mAllMuteView;
    /**
     * At most one waiting dialog exists at a time: showProcessDialog closes any earlier one before
     * showing a new one.
     */
    private ECProgressDialog mProcessDialog;
    /**
     * Created by the first startTimer call and reused afterwards. Stopped in onDestroy.
     */
    private ECTimerHandler mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_voice);
        mCalleeLayout = findViewById(R.id.voice_callee_cover_layout);
        mControlLayout = findViewById(R.id.ll_control);
        mTimeView = (TextView) findViewById(R.id.timeTV);
        mTipsView = (TextView) findViewById(R.id.notice_tips);
        mMuteView = (TextView) findViewById(R.id.imgbtn_mute);
        mHandsFreeView = (TextView) findViewById(R.id.imgbtn_handsfree);
        mAllMuteView = (TextView) findViewById(R.id.imgbtn_all_mute);
        mMuteView.setOnClickListener(this);
        mHandsFreeView.setOnClickListener(this);
        mAllMuteView.setOnClickListener(this);
        findViewById(R.id.imgbtn_hangup).setOnClickListener(this);
        // the big buttons hand on the taps of their icons
        findViewById(R.id.accept_voice_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The joining dialog stays up until the service calls onCreateMeeting or
                // onMeetingEvent. Both of those dismiss it first.
                showProcessDialog(getString(R.string.ld_voice_meeting_joining));
                VoiceMeetingService.acceptMeeting();
            }
        });
        findViewById(R.id.reject_voice_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting does not close the screen here. That is left to the service's
                // callbacks.
                VoiceMeetingService.rejectMeeting();
            }
        });

        UnGridView members = (UnGridView) findViewById(R.id.meeting_member_lv);
        mAdapter = new MeetingMemberAdapter(this);
        members.setAdapter(mAdapter);
        members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter may return null for a position, and onMemberClick ignores a null
                // member.
                onMemberClick(mAdapter.getItem(position));
            }
        });

        // The screen registers with the service before reading the state below, so callbacks can
        // reach it from now on. The 1 is passed as given.
        VoiceMeetingService.onUICreated(this, 1);

        // An incoming invitation that has not been answered shows the caller cover instead of the
        // controls. For example, isIncoming true and inMeeting false shows the cover. Once the
        // invitation is accepted, inMeeting turns true and the controls show.
        boolean invited = VoiceMeetingService.isIncoming() && !VoiceMeetingService.inMeeting();
        mCalleeLayout.setVisibility(invited ? View.VISIBLE : View.GONE);
        mControlLayout.setVisibility(invited ? View.GONE : View.VISIBLE);
        // The all-mute button appears only for a meeting this user started, and only when
        // isOpenOneClickMute is on.
        mAllMuteView.setVisibility(!VoiceMeetingService.isIncoming() && VoiceMeetingService.isOpenOneClickMute()
                ? View.VISIBLE : View.GONE);
        if (invited) {
            String caller = VoiceMeetingService.getCaller();
            if (caller != null) {
                TextView callerName = (TextView) findViewById(R.id.conf_caller_nickname);
                callerName.setText(caller);
                // The service fills the caller's avatar and name from the account and the
                // invitation's extra data.
                VoiceMeetingService.onBindViewHolder(this, caller, (ImageView) findViewById(R.id.conf_caller_avatar),
                        callerName, VoiceMeetingService.getExtData());
            }
        } else if (VoiceMeetingService.inMeeting()) {
            // If the screen is reopened into a running meeting, the timer starts now. Otherwise it
            // starts in onCreateMeeting.
            startTimer();
        }
        mAdapter.update();
    }

    private void onMemberClick(final VoiceMeetingMember member) {
        // Members who joined by invitation cannot control anyone, so their taps are ignored.
        if (member == null || VoiceMeetingService.isIncoming()) {
            return;
        }
        // A member with an empty account is the add cell, not a person.
        if (TextUtils.isEmpty(member.getAccount())) {
            addMembers();
            return;
        }
        // No menu is shown for this user's own cell or for a member who is not online.
        if (member.getAccount().equals(AppMgr.getUserId())
                || member.getMemberStatus() != VoiceMeetingMember.MemberStatus.ONLINE) {
            return;
        }
        // The menu's item list depends on whether the member may speak now. Row 0 turns that state
        // the other way.
        ECListDialog dialog = new ECListDialog(this, member.isSpeakEnable()
                ? R.array.voicemeeting_controller_multi : R.array.voicemeeting_controller_multi_1);
        dialog.setTitle(VoiceMeetingService.getNickName(this, member.getAccount()));
        dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog d, int position) {
                // the first row mutes or unmutes the member, the second removes it
                if (position == 0) {
                    // The opposite of the current state is sent. A member who can speak is sent
                    // false (muted), and a muted one is sent true.
                    VoiceMeetingService.setMemberSpeakListen(member.getAccount(), member.isMobile(), !member.isSpeakEnable());
                } else {
                    VoiceMeetingService.doRemoveMeetingMember(member.getAccount(), member.isMobile());
                }
            }
        });
        dialog.show();
    }

    private void addMembers() {
        IVoiceMeetingCallBack callBack = VoiceMeetingService.getVoiceMeetingCallBack();
        // Without the app's callback, the add cell does nothing.
        if (callBack == null) {
            return;
        }
        // The app's picker is never opened at the limit. For example, with a maximum of 5 and 5
        // members, only the toast shows.
        if (VoiceMeetingService.getCount() >= VoiceMeetingService.getMaxNum()) {
            ToastUtil.showMessage(R.string.ld_select_contact_limit);
            return;
        }
        // The current members are copied into Voice objects so the picker knows who is already in.
        // isMobile becomes the out-call flag.
        List<Voice> current = new ArrayList<>();
        for (VoiceMeetingMember member : VoiceMeetingService.getMembers()) {
            Voice voice = new Voice();
            voice.setAccount(member.getAccount());
            voice.setOutCall(member.isMobile());
            current.add(voice);
        }
        // A list returned here is invited at once. A null return invites nobody here, and a picker
        // started with REQUEST_CODE_INVITE answers through onActivityResult instead.
        List<Voice> added = callBack.onAddVoiceMeetingMemberClick(this, REQUEST_CODE_INVITE, current,
                VoiceMeetingService.getMeetingNo());
        if (added != null) {
            VoiceMeetingService.inviteMembers(added);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to this screen's own request with data is used. Any other
        // result is ignored.
        if (requestCode == REQUEST_CODE_INVITE && resultCode == Activity.RESULT_OK && data != null) {
            List<Voice> added = data.getParcelableArrayListExtra("list");
            VoiceMeetingService.inviteMembers(added);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgbtn_mute) {
            VoiceMeetingService.changeMuteMode();
        } else if (id == R.id.imgbtn_handsfree) {
            VoiceMeetingService.changeSpeakerOnMode();
        } else if (id == R.id.imgbtn_all_mute) {
            VoiceMeetingService.mediaControl();
        } else if (id == R.id.imgbtn_hangup) {
            // A user who joined by invitation only leaves. The user who started the meeting ends
            // it for everyone.
            if (VoiceMeetingService.isIncoming()) {
                VoiceMeetingService.exitMeeting();
            } else {
                VoiceMeetingService.dismissMeeting();
            }
        }
    }

    @Override
    public void onCreateMeeting(boolean success) {
        // The service calls this once creating or joining has finished. A failure closes the
        // screen.
        dismissProcessDialog();
        if (!success) {
            finish();
            return;
        }
        mCalleeLayout.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.VISIBLE);
        startTimer();
        // Only a joined invitation asks the service for the member list. A meeting this user
        // started refreshes its grid through the update below.
        if (VoiceMeetingService.isIncoming()) {
            VoiceMeetingService.queryMeetingMembers();
        }
        mAdapter.update();
    }

    @Override
    public void onMeetingEvent(MeetingEvent op, String meetingNo, boolean success) {
        // Every event ends a waiting dialog. In the test below, && binds before ||, so DELETE or
        // CUT alone closes the screen, while REMOVE_MEMBER needs all three of its conditions.
        dismissProcessDialog();
        // the meeting ended, its call was cut, or this user was removed from it
        if (op == MeetingEvent.DELETE || op == MeetingEvent.CUT
                || op == MeetingEvent.REMOVE_MEMBER && !success && AppMgr.getUserId().equals(meetingNo)) {
            finish();
            return;
        }
        // All other events only refresh the member grid.
        mAdapter.update();
    }

    @Override
    public void showMeetingMsg(String msg) {
        // The message stays visible. Nothing on this screen hides it again.
        mTipsView.setText(msg);
        mTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void unInit() {
        // The service's teardown closes the screen, and onDestroy then unregisters it from the
        // service.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    void showProcessDialog(String message) {
        dismissProcessDialog();
        mProcessDialog = new ECProgressDialog(this, message);
        mProcessDialog.show();
    }

    private void dismissProcessDialog() {
        // Only a dialog that is showing is dismissed, but the field is always cleared, so a later
        // call finds nothing.
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        mProcessDialog = null;
    }

    /**
     * The service reports each mode change, and the button's selected state mirrors it, as do the
     * two methods below for mute and all-mute.
     */
    void onSpeakerModeChanged(boolean speakerOn) {
        mHandsFreeView.setSelected(speakerOn);
    }

    void onChangeMuteMode(boolean mute) {
        mMuteView.setSelected(mute);
    }

    void onChangeAllMuteMode(boolean allMute) {
        mAllMuteView.setSelected(allMute);
    }

    void showWarnTipsPermission(String type) {
        // The type "voice" shows the permission tip. Any other type, including null, shows the
        // camera failure message.
        new CCPAlertBuilder(this).setTitle(R.string.app_tip)
                .setMessage("voice".equals(type) ? R.string.ld_permission_tips_open : R.string.ld_camera_init_fail)
                .setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new ECTimerHandler(new ECTimerHandler.CallBack() {
                @Override
                public boolean onTimerExpired() {
                    // Each tick formats the service's duration as minutes:seconds, for example 125
                    // as 2:05. Minutes are not wrapped into hours, so 3725 shows as 62:05.
                    long time = VoiceMeetingService.getDuration();
                    mTimeView.setText(String.format(Locale.US, "%d:%02d", time / 60, time % 60));
                    return true;
                }
            }, true);
        }
        // Later calls restart the same timer instead of making a second one.
        mTimer.startTimer(1000);
    }

    @Override
    protected void onDestroy() {
        // The timer and dialog go first, then the screen unregisters from the service.
        // super.onDestroy then unregisters the broadcast receiver.
        if (mTimer != null) {
            mTimer.stopTimer();
        }
        dismissProcessDialog();
        VoiceMeetingService.onUIDestory();
        super.onDestroy();
    }
}
