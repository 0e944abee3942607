/*
 * Toggle-style variant of the big call-screen button that uses the same layout but shows its
 * checked state only through its image. iconBackground supplies the unchecked image and
 * iconBackgroundPressed the checked one, and the caller switches between them with setChecked.
 * Unlike VoipBigIconButton it has no touch listener, so pressing does not change the look.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class VoipBigIconCheckButton extends FrameLayout {

    private static final String TAG = "RongXin.VoipSmallIconButton";

    private Drawable mRes;
    private Drawable mResPress;

    private ImageView mImageView;
    private TextView mTextView;

    public VoipBigIconCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.layout_voip_big_icon_button, this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VoipButton, 0, 0);
        int tipsResId = -1;
        String tips = null;
        if (a != null) {
            try {
                // Here the background attributes are used as the foreground image, with no
                // fallback, so without iconBackgroundPressed the checked state shows no image.
                mRes = a.getDrawable(R.styleable.VoipButton_iconBackground);
                mResPress = a
                        .getDrawable(R.styleable.VoipButton_iconBackgroundPressed);
                tips = a.getString(R.styleable.VoipButton_iconTip);
                tipsResId = a.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                a.recycle();
            }

            mImageView = (ImageView) findViewById(R.id.big_icon_button);
            if (mImageView != null) {
                mImageView.setImageDrawable(mRes);
                mImageView.setContentDescription(tips);
            }
            mTextView = (TextView) findViewById(R.id.big_icon_text);
            // As in VoipBigIconButton, the caption is set only when iconTip refers to a string
            // resource.
            if (tipsResId != -1 && mTextView != null) {
                mTextView.setText(getResources().getString(tipsResId));
            }
        }
    }

    /**
     * The checked state is not stored; the image shown is its only record, and a later
     * setBackgroundResource replaces it until the next setChecked.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            mImageView.setImageDrawable(mResPress);
        } else {
            mImageView.setImageDrawable(mRes);
        }
    }

    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    /**
     * Overridden to change the inner icon rather than the frame's background.
     */
    public void setBackgroundResource(int resid) {
        mImageView.setImageResource(resid);
    }

    /**
     * Only the inner image gets the listener; the frame itself stays without one.
     */
    public void setOnClickListener(View.OnClickListener l) {
        mImageView.setOnClickListener(l);
    }

}
