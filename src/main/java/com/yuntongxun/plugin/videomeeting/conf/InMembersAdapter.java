/*
 * Grid adapter that renders the meeting member list held statically by VideoMeetingService. When
 * the local user did not join through an incoming call, position 0 is a synthetic invite cell
 * marked by a fixed number string, and members follow shifted by one. getCount and getItem read
 * the service list on every call, so changes appear after notifyDataSetChanged without any copy
 * kept here. getView binds either the invite cell, showing remaining slots, or a member cell with
 * mute, video and state indicators.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.view.LDAvatarImageView;
import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.widget.UnGridView;

import java.util.List;

class InMembersAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    InMembersAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        List<VideoMeetingMember> member = VideoMeetingService.getMembers();
        // An empty or null list still reports one cell; getItem returns null for it, so getView
        // leaves that cell unbound.
        if(member == null || member.isEmpty()) {
            return 1;
        }
        // The non-incoming side adds the invite cell: 3 members give a count of 4.
        if(!VideoMeetingService.isIncoming()) {
            return member.size() + 1;
        }
        return member.size();
    }

    /**
     * 获取会议对象
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {

        List<VideoMeetingMember> member = VideoMeetingService.getMembers();
        if(member == null || member.isEmpty()) {
            return null;
        }

        // Trace with 3 members, not incoming: position 0 returns a fresh invite marker, position 2
        // returns member index 1.
        if(!VideoMeetingService.isIncoming()) {
            // first cell is the "invite member" entry
            if (position == 0) {
                VideoMeetingMember employee = new VideoMeetingMember();
                employee.setNumber("com.dlxx.mam.guodiantong.vidyo_add");
                return employee;
            }
            return member.get(position - 1);
        }
        return member.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rView = convertView;
        ViewHolder mViewHolder;


        // A recycled view without a holder tag is inflated anew rather than cast.
        if (rView == null || rView.getTag() == null) {
            rView = mInflater.inflate( R.layout.ld_teleconf_video_conf_member_item_v2, parent, false);
            mViewHolder = new ViewHolder();


            mViewHolder.mAvatarView = rView.findViewById(R.id.member_avatar_view);
            mViewHolder.mUserState = (TextView) rView.findViewById(R.id.member_state);
            mViewHolder.mAvatar = (LDAvatarImageView) rView.findViewById(R.id.member_avatar);
            mViewHolder.mAnimView = (RelativeLayout) rView.findViewById(R.id.member_anim_view);

            mViewHolder.mAvatarBackup = (LDAvatarImageView) rView.findViewById(R.id.member_avatar_backup);
            mViewHolder.mUserStateBackup = (TextView) rView.findViewById(R.id.member_state_backup);

            mViewHolder.mInMute = rView.findViewById(R.id.member_in_mute);
            mViewHolder.mInVideo = (ImageView)rView.findViewById(R.id.member_in_video);
            mViewHolder.mNickName = (TextView)rView.findViewById(R.id.member_nick);
            rView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) rView.getTag();
        }

        // While UnGridView is measuring, the bare view is returned so binding work is skipped for
        // that pass.
        if (((UnGridView)parent).isOnMeasure())
            return rView;

        VideoMeetingMember employee = (VideoMeetingMember)getItem(position);

        if(employee != null) {
            // The marker number identifies the invite cell created in getItem.
            if("com.dlxx.mam.guodiantong.vidyo_add".equals(employee.getNumber())) {
                mViewHolder.mInMute.setVisibility(View.GONE);
                mViewHolder.mAvatar.setImageResource(R.drawable.ld_conf_video_invite_member_bg);
                // Remaining invite slots, e.g. a max of 9 with 4 counted gives 5; the value is not
                // clamped at zero.
                int count = VideoMeetingService.getMaxNum() - VideoMeetingService.getCount();
                mViewHolder.mNickName.setText(mContext.getString(R.string.ld_conf_txt_invite_count,count));
                mViewHolder.mInVideo.setVisibility(View.GONE);
            }else {
                // The mute icon shows only when the member cannot speak.
                mViewHolder.mInMute.setVisibility(employee.canSpeaker() ? View.GONE :View.VISIBLE);
                mViewHolder.mAvatar.setImageResource(R.drawable.personal_center_head_portrait);
                mViewHolder.mNickName.setText(employee.getNumber());
                setMemberType(employee, mViewHolder);
                // Mobile members never show the video indicator; others show an active or disabled
                // camera icon.
                if (employee.isMobile()) {
                    mViewHolder.mInVideo.setVisibility(View.GONE);
                }else {
                    if(employee.active()) {
                        mViewHolder.mInVideo.setImageResource(R.drawable.ld_conf_video_indicator_icon);
                    }else {
                        mViewHolder.mInVideo.setImageResource(R.drawable.ld_conf_video_indicator_disable_icon);
                    }
                    mViewHolder.mInVideo.setVisibility(View.VISIBLE);
                }
                // Runs after the placeholder avatar and number are set, so the service can
                // overwrite both.
                VideoMeetingService.setNickName(employee, mViewHolder.mAvatar, mViewHolder.mNickName);
            }
        }
        return rView;
    }

    /**
     * 设置组员的状态
     * @param employee
     * @param holder
     */
    private void setMemberType(VideoMeetingMember employee, ViewHolder holder) {
        // INVITE, UN_ACCEPT, EXIT and SHOT_OFF show a state label, with EXIT and SHOT_OFF sharing
        // the same text; any other type hides the label and resets the avatar.
        switch (employee.type) {
        case INVITE:
            holder.mUserState.setText(R.string.ld_conf_txt_video_incoming_conf);
            holder.mUserState.setVisibility(View.VISIBLE);
            break;
        case UN_ACCEPT:
        case EXIT:
            if(employee.type == VideoMeetingMember.Type.UN_ACCEPT) {
                holder.mUserState.setText(R.string.ld_conf_txt_video_incoming_fail);
            }else {
                holder.mUserState.setText(R.string.ld_conf_txt_video_exit_conf);
            }
            holder.mUserState.setVisibility(View.VISIBLE);
            break;
        case SHOT_OFF:
            holder.mUserState.setText(R.string.ld_conf_txt_video_exit_conf);
            holder.mUserState.setVisibility(View.VISIBLE);
            break;
        default:
            holder.mUserState.setVisibility(View.GONE);
            holder.mAvatar.setImageResource(R.drawable.personal_center_head_portrait);
            break;
        }
    }

    /**
     * Caches child view lookups so recycled cells skip findViewById.
     */
    class ViewHolder {
        View mAvatarView;
        TextView mUserState;
        LDAvatarImageView mAvatar;
        LDAvatarImageView mAvatarBackup;

        TextView mUserStateBackup;

        RelativeLayout mAnimView;
        View mInMute;
        TextView mNickName;
        ImageView mInVideo;
    }


}
