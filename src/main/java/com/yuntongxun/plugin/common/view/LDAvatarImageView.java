/*
 * The picture of a meeting member (the caller of a meeting invitation, a member of a video
 * meeting's lists): an image view that the meeting screens fill with an avatar resource.
 */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LDAvatarImageView extends ImageView {

    public LDAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
