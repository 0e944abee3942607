/*
 * Inflates the member status layout into itself and exposes its mute and network icons as public
 * fields; callers set the images and visibility. The one-argument constructor passes null
 * attributes.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yuntongxun.plugin.videomeeting.R;

/**
 * Video member status view with mute and network icons.
 */
public class TelVideoStatusView extends RelativeLayout {

    public ImageView mMuteIcon;
    public ImageView mNetIcon;

    public TelVideoStatusView(Context context) {
        this(context, null);
    }

    public TelVideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout becomes a child of this view and the icon
        // lookups below find it.
        LayoutInflater.from(context).inflate(R.layout.ld_teleconf_video_status_view, this, true);
        mMuteIcon = (ImageView) findViewById(R.id.status_mute_icon);
        mNetIcon = (ImageView) findViewById(R.id.status_net_icon);
    }
}
