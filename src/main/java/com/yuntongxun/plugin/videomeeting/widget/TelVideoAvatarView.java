/*
 * Inflates a fixed avatar layout into itself, attached as its child, and exposes the photo,
 * nickname and state views as public fields for callers to fill in. The one-argument constructor
 * passes null attributes to the two-argument one.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.view.LDAvatarImageView;
import com.yuntongxun.plugin.videomeeting.R;

/**
 * Video meeting user avatar view.
 */
public class TelVideoAvatarView extends RelativeLayout {

    public LDAvatarImageView mUserPhoto;
    public TextView mUserNick;
    public TextView mUserState;

    public TelVideoAvatarView(Context context) {
        this(context, null);
    }

    public TelVideoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ld_teleconf_video_avatar_view, this, true);
        mUserNick = (TextView) findViewById(R.id.user_nick);
        mUserPhoto = (LDAvatarImageView) findViewById(R.id.user_avatar);
        mUserState = (TextView) findViewById(R.id.user_state);
    }
}
