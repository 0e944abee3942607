/*
 * A RadioGroup that inflates a two-button bar into itself and reports which of the two buttons the
 * user checks as a Participant value. Both constructors run initView, which caches the two buttons
 * and hooks the inner rg_control group, so checks in that group reach the registered listener if
 * there is one. setParticipantModel checks a button from code. setOnlyMobile restyles the first
 * button and hides the second.
 */
package com.yuntongxun.plugin.common.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yuntongxun.plugin.common.R;

/**
 * 多方会议操作栏
 */
public class MeetingParticipantBarView extends RadioGroup {

	/** 手机参会 */
	private RadioButton mMobilePartic;
	/** 网络参会 */
	private RadioButton mOnlinePartic;

	public enum Participant {
		MOBILE, RONGXIN
	}

	public MeetingParticipantBarView(Context context) {
		super(context);
		initView();
	}

	public MeetingParticipantBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.meeting_participant_bar_view, this, true);
		mMobilePartic = (RadioButton) findViewById(R.id.type1);
		mOnlinePartic = (RadioButton) findViewById(R.id.type2);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_control);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than type1 maps to RONGXIN, including -1, which a
				// RadioGroup passes when its check is cleared.
				final Participant participate = checkedId == R.id.type1 ? Participant.MOBILE : Participant.RONGXIN;
				if(mOnMeetingParticipantListener != null) {
					mOnMeetingParticipantListener.onMeetingParticipant(participate);
				}
			}
		});
	}


	/**
	 * 设置仅使用手机模式
	 */
	public void setOnlyMobile() {
		// Makes the remaining button look selected without checking it, so this method alone
		// causes no listener call.
		mMobilePartic.setTextColor(getResources().getColor(R.color.white));
		mMobilePartic.setBackgroundResource(R.drawable.righttype_on);
		mOnlinePartic.setVisibility(GONE);
	}

	/**
	 * Any value other than MOBILE, null included, checks the second button.
	 */
	public void setParticipantModel(Participant model) {
		if(model == Participant.MOBILE) {
			mMobilePartic.setChecked(true);
		} else {
			mOnlinePartic.setChecked(true);
		}
	}

	/**
	 * 设置控制栏的显示
	 * @param visibility 显示或隐藏
	 */
	public void setBarViewVisibility(int visibility) {
		// Only the inner rg_control group is shown or hidden; this view keeps its own visibility.
		findViewById(R.id.rg_control).setVisibility(visibility);
	}

	/**
	 * 获取栏目显示状态
	 */
	public int getBarViewVisibility() {
		return findViewById(R.id.rg_control).getVisibility();
	}

	public void setOnMeetingParticipantListener(OnMeetingParticipantListener listener) {
		mOnMeetingParticipantListener = listener;
	}

	/**
	 * Null until set; the change callback tests it, so checks made before a listener is registered
	 * are ignored.
	 */
	private OnMeetingParticipantListener mOnMeetingParticipantListener;

	public interface OnMeetingParticipantListener {
		void onMeetingParticipant(Participant participate);
	}


}
