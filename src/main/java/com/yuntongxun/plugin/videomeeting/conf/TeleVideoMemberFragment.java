/*
 * Shows the member list of a running multi-party video meeting and lets the host manage it. The
 * members live in VideoMeetingService, and the adapter calls getMembers() on every request, so a
 * notifyDataSetChanged after a meeting event is what redraws the rows. When isIncoming() is false
 * the user is treated as host. The host gets the add-member bar, long-press removal, a mute toggle
 * and re-call buttons; otherwise the list is read-only. Each action shows a loading dialog, which
 * onMeetingEvent dismisses when the matching event arrives.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.view.LDAvatarImageView;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;

import java.util.List;

public class TeleVideoMemberFragment extends AbstractMeetingFragment {
    private static final  String TAG = "LaiDian.TeleVideoMemberFragment";
    private MembersAdapter mListAdapter;
    private TextView mAddMemberTv;
    private ImageView mAddMemberView;
    private LinearLayout mTopLayout;

    /**
     * initViews runs only after super, because every findViewById below needs the fragment's
     * inflated layout.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    protected void initViews() {
        super.initViews();
        ImageView mBackImgView = (ImageView) findViewById(R.id.video_title_back);
        mBackImgView.setOnClickListener(mBackClickListener);
        mTopLayout = (LinearLayout) findViewById(R.id.video_top_btns);
        View mAddMemberContentView = findViewById(R.id.video_add_mems_view);
        View mAddMemberLayoutClickViewContainer = findViewById(R.id.video_add_mems);
        mAddMemberView = (ImageView) findViewById(R.id.video_add_mems_icon);
        mAddMemberTv = (TextView) findViewById(R.id.video_add_mems_txt);
        // Only the icon gets the click listener; the text and the surrounding containers looked up
        // above get none.
        mAddMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 添加新成员，跳转到选人界面
                Intent action = new Intent();
                // Opens the contact picker by class name. Request code 1 must match the check in
                // onActivityResult.
                action.setClassName(getContext(), "com.yuntongxun.rongxin.ui.meeting.MeetingSelectContacts");
                startActivityForResult(action, 1);
            }
        });

        // Fills the remaining-seats hint from the current member list before the list view is set
        // up.
        setInviteView();

        ListView mListView = (ListView) findViewById(R.id.video_mems_list);
        mListAdapter = new MembersAdapter(getActivity());
        mListView.setAdapter(mListAdapter);
        // Only the host can long-press to remove members.
        if(!VideoMeetingService.isIncoming()) {
            mListView.setOnItemLongClickListener(mOnItemLongClickListener);
        }

        mTopLayout.setVisibility(VideoMeetingService.isIncoming() ? View.GONE : View.VISIBLE);

        TextView mTitleTv = (TextView) findViewById(R.id.video_title);
        // The title switches between the participant and host strings on the same isIncoming()
        // flag that hides the top bar.
        mTitleTv.setText(VideoMeetingService.isIncoming() ? R.string.ld_conf_txt_video_member_list_title : R.string.ld_conf_txt_video_member_host_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the picker (code 1) that carries data refreshes the hint. A cancelled
        // or empty result leaves it unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                // 邀请成员
                setInviteView();
            }
        }
    }

    /**
     * Back returns the pager to page 0. It does nothing when the fragment is detached, finishing,
     * or hosted by a different activity, because the cast below would fail there.
     */
    private View.OnClickListener mBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (getActivity() == null || isFinishing()
                    || !(getActivity() instanceof TeleVideoConfRunningActivity)) {
                return;
            }
            ((TeleVideoConfRunningActivity)getActivity()).setCurrentItem(0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ld_teleconf_video_conf_member;
    }

    @Override
    public void onFragmentScrolled(boolean outside) {

    }

    @Override
    public void onFragmentVisibility(boolean visible) {
        // Refreshes the rows and top bar only when the page becomes hidden; becoming visible, or
        // having no adapter yet, returns early.
        if (visible || mListAdapter == null) return;
        mListAdapter.notifyDataSetChanged();
        mTopLayout.setVisibility(VideoMeetingService.isIncoming() ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds no list of its own: count and items come from VideoMeetingService each time, so rows
     * always reflect the service's current members.
     */
    private class MembersAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        MembersAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            List<VideoMeetingMember> employees = VideoMeetingService.getMembers();
            // A null or empty member list gives a count of 0, so the ListView draws no rows.
            return (employees != null && !employees.isEmpty()) ? employees.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            List<VideoMeetingMember> employees = VideoMeetingService.getMembers();
            return (employees != null && !employees.isEmpty()) ? employees.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // A recycled view is reused only if it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged.
            if(view == null || view.getTag() == null) {
                view = mInflater.inflate(R.layout.ld_teleconf_video_conf_member_item, viewGroup, false);
                mViewHolder = new ViewHolder();
                mViewHolder.mNickName = (TextView) view.findViewById(R.id.member_nick);
                mViewHolder.mReCall = (ImageView) view.findViewById(R.id.member_recall);
                mViewHolder.mMute = (ImageView) view.findViewById(R.id.member_mute);
                mViewHolder.mUserState = (TextView) view.findViewById(R.id.member_state);
                mViewHolder.mAvatar = (LDAvatarImageView) view.findViewById(R.id.member_avatar);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            // When getItem returns null the recycled row keeps whatever it showed before.
            final VideoMeetingMember employee = (VideoMeetingMember) getItem(i);
            if(employee != null) {
                // The name slot shows the member's number, not the nick name.
                mViewHolder.mNickName.setText(employee.getNumber());
                mViewHolder.mMute.setImageResource(employee.canSpeaker()
                        ? R.drawable.ld_teleconf_video_item_unsilence_icon
                        : R.drawable.ld_teleconf_video_item_silence_icon);
                mViewHolder.mAvatar.setImageResource(R.drawable.personal_center_head_portrait);

                setMemberType(employee, mViewHolder);

                // Runs after setMemberType, so for a participant it overrides any re-call
                // visibility or mute listener set there.
                if(VideoMeetingService.isIncoming()) {
                    // 非主持人，禁用操作
                    mViewHolder.mReCall.setVisibility(View.GONE);
                    mViewHolder.mMute.setOnClickListener(null);
                }

            }
            return view;
        }

        /**
         * Rows are recycled, so every branch sets state text, re-call visibility and both
         * listeners; otherwise a row could keep another member's handlers. IN and FORBID_OPT fall
         * to the default branch.
         */
        void setMemberType(final VideoMeetingMember employee, final ViewHolder holder) {
            switch (employee.type) {
                case INVITE:
                    holder.mUserState.setText(R.string.ld_conf_txt_video_incoming_conf);
                    holder.mUserState.setVisibility(View.VISIBLE);
                    holder.mReCall.setVisibility(View.GONE);
                    holder.mReCall.setOnClickListener(null);
                    holder.mMute.setOnClickListener(null);
                    break;
                case UN_ACCEPT:
                case EXIT:
                    // UN_ACCEPT and EXIT share a branch and differ only in the status text; both
                    // offer a re-call button.
                    if(employee.type == VideoMeetingMember.Type.UN_ACCEPT) {
                        holder.mUserState.setText(R.string.ld_conf_txt_video_incoming_fail);
                    } else {
                        holder.mUserState.setText(R.string.ld_conf_txt_video_exit_conf);
                    }
                    holder.mUserState.setVisibility(View.VISIBLE);
                    holder.mReCall.setVisibility(View.VISIBLE);
                    holder.mReCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the button and shows the inviting text at once, before any
                            // server reply. The dialog closes on VAR_RE_INVITE.
                            holder.mReCall.setVisibility(View.GONE);
                            showLoadingDialog(getString(R.string.loading_press), true);
                            VideoMeetingService.startInviteSingleMember(employee);
                            holder.mUserState.setText(R.string.ld_conf_txt_video_incoming_conf);
                        }
                    });
                    holder.mMute.setOnClickListener(null);
                    break;
                case SHOT_OFF:
                    holder.mUserState.setText(R.string.ld_conf_txt_video_exit_conf);
                    holder.mUserState.setVisibility(View.VISIBLE);
                    holder.mReCall.setVisibility(View.GONE);
                    holder.mReCall.setOnClickListener(null);
                    holder.mMute.setOnClickListener(null);
                    break;
                default:
                    holder.mUserState.setVisibility(View.GONE);
                    holder.mAvatar.setImageResource(R.drawable.personal_center_head_portrait);
                    holder.mReCall.setVisibility(View.GONE);
                    // Each tap requests the opposite of the member's current speak flag, e.g.
                    // canSpeaker() true asks to forbid speaking. The icon updates on the refresh
                    // after VAR_SPEAK_OPT.
                    holder.mMute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog(getString(R.string.loading_press), true);
                            VideoMeetingService.doForbidOptMember(employee, !employee.canSpeaker(),
                                    ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                        }
                    });
                    break;
            }
        }

        class ViewHolder {
            LDAvatarImageView mAvatar;
            ImageView mReCall;
            ImageView mMute;
            TextView mUserState;
            TextView mNickName;
        }

    }

    /**
     * Always returns true, consuming the long press even when no dialog is shown.
     */
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            if(mListAdapter == null || mListAdapter.getItem(position) == null) {
                return true;
            }


            final VideoMeetingMember mem = (VideoMeetingMember) mListAdapter.getItem(position);
            if(mem == null) {
                return true;
            }

            // Only members in IN or FORBID_OPT state can be removed; anyone still invited,
            // declined or gone is only logged.
            if(!mem.active()) {
                LDLogger.e(TAG, "member " + mem.getNumber() + " non-existent");
                return true;
            }

            // The user's own row never opens the remove dialog.
            if (mem.getNumber().equals(AppMgr.getUserId())) {
                return true;
            }

            ECListDialog dialog = new ECListDialog(getActivity(),R.array.meet_controller_multi);
            // Whichever dialog item is clicked, the click position is not read; the same removal
            // request is sent.
            dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(Dialog d, int position) {
                    showLoadingDialog(getString(R.string.loading_press), true);
                    VideoMeetingService.doRemoveMember(mem, ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                }
            });
            dialog.show();
            return true;
        }
    };

    @Override
    public void onMeetingEvent(int var, String meetingNo) {
        // The three action results close the loading dialog and fall through into default, which
        // refreshes the list. VAR_DELETE breaks out early, so it does neither.
        switch (var) {
            case MeetingEvent.VAR_DELETE:
                break;
            case MeetingEvent.VAR_RE_INVITE:
            case MeetingEvent.VAR_SPEAK_OPT:
            case MeetingEvent.VAR_REMOVE_MEMBER:
                dismissLoadingDialog();
            default:
                if(mListAdapter != null) {
                    mListAdapter.notifyDataSetChanged();
                }
        }
    }

    /**
     * With the limit of 30 and 12 members, invite is 18 and the hint shows 18. At 30 or more the
     * first branch disables the add controls.
     */
    private void setInviteView() {
        List<VideoMeetingMember> employees = VideoMeetingService.getMembers();
        // 获取成员邀请的状态
        if(employees != null && employees.size() >= getMaxLimit()) {
            mAddMemberTv.setText(R.string.ld_conf_txt_video_add_member_max_guide);
            mAddMemberView.setEnabled(false);
            mAddMemberTv.setEnabled(false);
        } else {
            // 剩余可邀请人数
            int invite = getMaxLimit() - (employees != null ? employees.size() : 0);
            // Seats left can only be non-positive here if getMaxLimit() is 0 or less, since the
            // first branch catches counts at or above it.
            if (invite > 0) {
                mAddMemberTv.setText(getString(R.string.ld_conf_txt_video_add_member_guide, invite));
            } else {
                mAddMemberTv.setText(R.string.ld_conf_txt_video_add_member_max_guide);
                mAddMemberView.setEnabled(false);
                mAddMemberTv.setEnabled(false);
            }
        }
    }
    /**
     * Besides the superclass handling, shows the message as a short toast using the SDK's
     * application context.
     */
    @Override
    void onMeetingMsg(String msg) {
        super.onMeetingMsg(msg);
        Toast.makeText(SDKCoreHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fixed at 30 here, separate from the maximum set in VideoMeetingParams.
     */
    public int getMaxLimit() {
        return 30;
    }
}
