/*
 * Shows a row of member avatars, one inflated item per non-null nickname, inside an inner
 * container taken from its own inflated layout. Every item shares one set of wrap-content layout
 * params with 5 dp left and right margins, and setMembers rebuilds the row from scratch each time.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.view.LDAvatarImageView;
import com.yuntongxun.plugin.videomeeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Video meeting user avatar list view.
 */
public class TelVideoOneLineAvatarView extends LinearLayout {

    private LinearLayout mAvatarParent;
    /**
     * One instance is reused for every item, so changing it changes the spacing of all items.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    public TelVideoOneLineAvatarView(Context context) {
        this(context, null);
    }

    public TelVideoOneLineAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ld_teleconf_video_oneline_avatar_view,
                this, true);
        mAvatarParent = (LinearLayout) findViewById(R.id.avatar_list_parent);
        // 5 dp is converted to pixels for the current screen density.
        int margin = BackwardSupportUtil.fromDPToPix(getContext(), 5);
        mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = margin;
        mLayoutParams.rightMargin = margin;
    }

    /**
     * A null array leaves the current avatars as they are. Otherwise the row is cleared and
     * rebuilt in order, skipping null entries, so ["a", null, "b"] gives two items.
     */
    public void setMembers(String[] arrayMember) {
        if (arrayMember == null) {
            return;
        }

        mAvatarParent.removeAllViews();
        List<String> members = new ArrayList<>();
        for (String nickmane : arrayMember) {
            if (nickmane == null) {
                continue;
            }
            members.add(nickmane);
            LinearLayout avatarLayout = buildItem(nickmane);
            mAvatarParent.addView(avatarLayout);
        }
    }

    private LinearLayout buildItem(String nick) {
        // Inflated with no parent, so the layout params must be set by hand before it is added.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ld_layout_conf_grid_avatar, null);
        itemView.setLayoutParams(mLayoutParams);
        LDAvatarImageView avatar = (LDAvatarImageView) itemView.findViewById(R.id.avatar);
        TextView nickname = (TextView) itemView.findViewById(R.id.nickname);
        nickname.setText(nick);
        return itemView;
    }

}
