/*
 * Screen that invites one phone number into an existing meeting. The meeting number arrives in the
 * intent extra com.ccp.phone.meeting_no; without it the activity closes at once. The right button
 * reads the typed number and asks the ECMeetingManager to invite it, showing a progress dialog
 * until the callback arrives. On code 200 the number is returned to the caller under "number" with
 * RESULT_OK; otherwise a toast shows the error code. The left button closes with RESULT_CANCELED.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;

public class InviteByPhoneCall extends RongXinFragmentActivity implements View.OnClickListener {

    private EditText mSayHiEdit;
    private ECProgressDialog mPostingdialog;

    private String mMeetingNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_by_phone_call);
        this.mMeetingNo = getIntent().getStringExtra("com.ccp.phone.meeting_no");
        if(TextUtils.isEmpty(this.mMeetingNo)) {
            finish();
        } else {
            initView();
        }
    }
    private void initView() {
        mSayHiEdit = (EditText) findViewById(R.id.say_hi_content);
        View left = findViewById(R.id.btn_left);
        if (left != null) {
            left.setOnClickListener(this);
        }
        View right = findViewById(R.id.btn_right);
        if (right != null) {
            right.setOnClickListener(this);
        }
        // Input is capped at 20 characters and the phone keyboard is used, but no other format
        // check is done.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        mSayHiEdit.setFilters(filters);
        mSayHiEdit.setInputType( InputType.TYPE_CLASS_PHONE);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            hideSoftKeyboard();
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_right) {
            hideSoftKeyboard();
            String mPhoneNumber = mSayHiEdit.getText().toString();
            // Only an empty field is rejected here; any non-empty string is sent as typed.
            if (TextUtils.isEmpty(mPhoneNumber)) {
                ToastUtil.showMessage(R.string.regbymobile_reg_mobile_format_err_msg);
                return;
            }
            doInviteMobileMember(mPhoneNumber);
        }
    }
    public void doInviteMobileMember(final String phoneNumber) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        // Returns silently if the SDK has no meeting manager, so no dialog is shown and the screen
        // stays open.
        if(meetingManager == null) {
            return;
        }
        showProcessDialog(getString(R.string.tips_invite_members));
        String userPhone = AppMgr.getClientUser().getUserPhone();
        meetingManager.inviteMembersJoinToMeeting(this.mMeetingNo, new String[]{phoneNumber},
                true, userPhone, null, null, new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {

                    @Override
                    public void onInviteMembersJoinToMeeting(ECError reason, String s) {
                        dismissPostingDialog();
                        // The dialog is dismissed first in both branches; on failure the activity
                        // stays open so the user can try again.
                        if (200 == reason.errorCode) {
                            Intent intent = new Intent();
                            intent.putExtra("number", phoneNumber);
                            setResult(Activity.RESULT_OK, intent);
                            ToastUtil.showMessage("快速邀请成功");
                            finish();
                        } else {
                            ToastUtil.showMessage("邀请加入会议失败["+reason.errorCode+"]");
                        }
                    }
                });

    }
    protected void showProcessDialog(String message) {
        // Does nothing while finishing or while a dialog is already showing, so repeated taps do
        // not stack dialogs.
        if (isFinishing() || ((this.mPostingdialog != null) && (this.mPostingdialog.isShowing())))
            return;
        this.mPostingdialog = new ECProgressDialog(this, message);
        this.mPostingdialog.show();
    }

    protected void dismissPostingDialog() {
        if ((this.mPostingdialog != null) && (this.mPostingdialog.isShowing())) {
            this.mPostingdialog.dismiss();
            // Cleared so the next showProcessDialog builds a fresh dialog.
            this.mPostingdialog = null;
        }
    }

}
