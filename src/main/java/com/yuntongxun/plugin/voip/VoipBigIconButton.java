/*
 * Compound button for the call screen that inflates an icon and a caption and reads normal and
 * pressed images from the VoipButton styled attributes. The constructor fills the drawable fields
 * and finds the child views. The touch listener then switches image, background and text colour on
 * press and release. Clicks and the enabled state are forwarded to the inner ImageView rather than
 * handled by the frame.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;

/**
 * VoIP 拨号界面操作按钮.
 */
public class VoipBigIconButton extends FrameLayout {

    private static final String TAG = "RongXin.VoipBigIconButton";

    private Drawable mRes;
    private Drawable mBackground;
    private Drawable mResPress;
    private Drawable mBackgroundPress;

    private ImageView mImageView;
    private TextView mTextView;

    public VoipBigIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.layout_voip_big_icon_button, this);

        // The TypedArray is recycled in finally, so it is returned even if reading an attribute
        // throws; drawables read before the failure are kept.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VoipButton, 0, 0);
        int tipsResId = -1;
        String tips = null;
        if (a != null) {
            try {
                mBackground = a
                        .getDrawable(R.styleable.VoipButton_iconBackground);
                mBackgroundPress = a
                        .getDrawable(R.styleable.VoipButton_iconBackgroundPressed);
                mRes = a.getDrawable(R.styleable.VoipButton_iconRes);
                mResPress = a.getDrawable(R.styleable.VoipButton_iconResPressed);
                tips = a.getString(R.styleable.VoipButton_iconTip);
                tipsResId = a.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                a.recycle();
            }

            // Missing pressed drawables fall back to the normal ones, so a button that defines
            // only iconBackground and iconRes looks the same when pressed.
            if (mBackgroundPress == null) {
                mBackgroundPress = mBackground;
            }

            if (mResPress == null) {
                mResPress = mRes;
            }
            mImageView = (ImageView) findViewById(R.id.big_icon_button);
            if (mImageView != null) {
                mImageView.setBackgroundDrawable(mBackground);
                mImageView.setImageDrawable(mRes);
                mImageView.setOnTouchListener(mOnTouchListener);
                // The tip is used as the accessibility description whether it was given as a
                // literal or as a string resource.
                mImageView.setContentDescription(tips);
            }

            mTextView = (TextView) findViewById(R.id.big_icon_text);
            // The caption is set only when iconTip is a resource reference. A literal string
            // leaves tipsResId at -1, and the text view keeps its layout text.
            if (tipsResId != -1 && mTextView != null) {
                mTextView.setText(getResources().getString(tipsResId));
            }
        }
    }


    /**
     * Returns false so the event is not consumed and the click listener set through
     * setOnClickListener still fires. Pressed text is white with reduced alpha; released text is
     * opaque white.
     */
    private OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mImageView.setBackgroundDrawable(mBackgroundPress);
                    mImageView.setImageDrawable(mResPress);
                    mTextView.setTextColor(0xccffffff);
                    break;

                // CANCEL is handled like UP so that a touch that leaves the button restores the
                // normal look.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mImageView.setBackgroundDrawable(mBackground);
                    mImageView.setImageDrawable(mRes);
                    mTextView.setTextColor(0xffffffff);
                    break;

            }
            return false;
        }
    };

    /**
     * Only the inner views change state; the frame's own enabled flag is left as it was.
     */
    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    /**
     * Clicks are attached to the inner image, which is also the view carrying the touch listener.
     */
    public void setOnClickListener(View.OnClickListener l) {
        mImageView.setOnClickListener(l);
    }
}
