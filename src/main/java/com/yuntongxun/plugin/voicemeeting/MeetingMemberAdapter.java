/*
 * List adapter for the meeting member grid. It mirrors VoiceMeetingService's member list and, when
 * the meeting was not incoming, keeps an empty member at position 0 that renders as the add button
 * with a count of free places. getView binds name, avatar, a status badge and a mute or mobile
 * marker, and skips binding while the owning UnGridView is measuring. Call update after the
 * service's members change to rebuild the list.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.videomeeting.widget.UnGridView;

import java.util.ArrayList;
import java.util.List;

public class MeetingMemberAdapter extends ArrayAdapter<VoiceMeetingMember> {

	private Context mContext;

	public MeetingMemberAdapter(Context context) {
		super(context, 0, new ArrayList<VoiceMeetingMember>());
		this.mContext = context;
		// An empty VoiceMeetingMember acts as the add-member entry; getView recognises it by
		// position 0 and an empty account.
		if (!VoiceMeetingService.isIncoming())
			super.add(new VoiceMeetingMember());
	}

	/**
	 * Rebuilds from scratch: clear, re-add the placeholder if applicable, then copy the service's
	 * members in order.
	 */
	public void update() {
		clear();
		if(!VoiceMeetingService.isIncoming()) {
			super.add(new VoiceMeetingMember());
		}
		List<VoiceMeetingMember> users = VoiceMeetingService.getMembers();
		if(users == null || users.isEmpty()) {
			return ;
		}
		for (VoiceMeetingMember voop : users) {
			super.add(voop);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup vg) {
		View convertViews = null;
		MeetingHolder holder = null;
		// A recycled view without a tag has no holder, so it is inflated anew just like a null
		// view.
		if (convertView == null || convertView.getTag() == null) {

			convertViews = View.inflate(mContext,
					R.layout.item_meeting_member, null);
			holder = new MeetingHolder();
			convertViews.setTag(holder);
			holder.name = (TextView) convertViews.findViewById(R.id.tv);
			holder.tv_status = (TextView) convertViews.findViewById(R.id.tv_status);
			holder.icon = (ImageView) convertViews.findViewById(R.id.member_avatar);
			holder.iconGag = (ImageView) convertViews.findViewById(R.id.iv_gag);
		} else {
			convertViews = convertView;
			holder = (MeetingHolder) convertView.getTag();
		}


		// The parent is cast to UnGridView, so this adapter must only be attached to one; binding
		// is skipped during its measure pass.
		if (!((UnGridView) vg).isOnMeasure()) {

			VoiceMeetingMember voop = getItem(position);
			if(voop == null) {
				return convertViews;
			}
			if(position == 0 && TextUtils.isEmpty(voop.getAccount())) {
				holder.icon.setImageResource(R.drawable.add_icon);
				// Free places equal the maximum minus the real members: with a maximum of 10 and 3
				// members, the count is 4 including the placeholder, so 10 - 4 + 1 = 7.
				holder.name.setText((VoiceMeetingService.getMaxNum() - this.getCount()+1) + "人");
				holder.iconGag.setVisibility(View.GONE);
				holder.tv_status.setVisibility(View.GONE);
				return convertViews;
			}
			intStatus(holder,voop);
			String name = voop.getName();
			holder.name.setText(TextUtils.isEmpty(name) ?voop.getAccount():name);
			holder.icon.setImageResource(DemoUtils.getLauncherIcon());
			// A muted member shows the gag icon whatever its status; otherwise an online mobile
			// member shows the mobile marker, and every other member hides it.
			if(!voop.isSpeakEnable()) {
				holder.iconGag.setVisibility(View.VISIBLE);
				holder.iconGag.setImageResource(R.drawable.icon_gag);
			} else if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.ONLINE){
				LogUtil.d("member.isMobile() "+voop.isMobile());
				if(voop.isMobile()) {
					holder.iconGag.setVisibility(View.VISIBLE);
					holder.iconGag.setImageResource(R.drawable.mobile_conferen);
				} else {
					holder.iconGag.setVisibility(View.GONE);
				}
			} else {
				holder.iconGag.setVisibility(View.GONE);
			}
			// Runs last so the service can replace the default avatar and name set above.
			VoiceMeetingService.setNickName(vg.getContext(), voop, holder.icon,holder.name);
		}

		return convertViews;
	}

	/**
	 * Picks the badge background, one for CALLING and another for every other status, then the
	 * text: REJECT and CALLING show a label, NONE and OFFLINE show an empty visible badge, and
	 * ONLINE hides it.
	 */
	private void intStatus(MeetingHolder holder ,VoiceMeetingMember voop ){
		if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.CALLING){
			holder.tv_status.setBackgroundResource(R.drawable.blown_solid_circle);
		}else{
			holder.tv_status.setBackgroundResource(R.drawable.black_solid_circle);
		}
		if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.REJECT){
			holder.tv_status.setText("拒绝");
			holder.tv_status.setVisibility(View.VISIBLE);
		}else if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.CALLING){
			holder.tv_status.setText("接通中");
			holder.tv_status.setVisibility(View.VISIBLE);
		}else if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.NONE || voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.OFFLINE){
			holder.tv_status.setText("");
			holder.tv_status.setVisibility(View.VISIBLE);
		}else if(voop.getMemberStatus() == VoiceMeetingMember.MemberStatus.ONLINE){
			holder.tv_status.setText("");
			holder.tv_status.setVisibility(View.GONE);
		}
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	class MeetingHolder {
		TextView name;
		ImageView icon;
		ImageView iconGag;
		TextView tv_status;
	}
}
