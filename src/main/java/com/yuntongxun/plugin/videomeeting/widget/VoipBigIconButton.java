/*
 * Large icon button with a caption, configured from attributes of the VoipButton styleable. Those
 * attributes give a background and icon for the normal state, optional pressed variants, and a tip
 * used both as content description and as caption. A touch listener swaps in the pressed drawables
 * and dims the caption while a finger is down. Click listeners and the enabled state are passed on
 * to the inner image and text.
 */
package com.yuntongxun.plugin.videomeeting.widget;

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
import com.yuntongxun.plugin.videomeeting.R;

/**
 * 带文字说明的大图标按钮封装
 */
public class VoipBigIconButton extends FrameLayout {

    private static final String TAG = "RongXin.VoipBigIconButton";


    private ImageView mImageView;

    private Drawable mBackground;
    private Drawable mBackgroundPress;

    private Drawable mRes;
    private Drawable mResPress;

    private TextView mTextView;
    public VoipBigIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        LayoutInflater.from(context).inflate(R.layout.layout_voip_big_icon_button, this);

        // The TypedArray from obtainStyledAttributes must be recycled. That is done in finally, so
        // a failed read still releases it.
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoipButton, 0, 0);

        String tag = null;
        int tips = -1;
        if(styles != null) {
            try {
                mBackground = styles.getDrawable(R.styleable.VoipButton_iconBackground);
                mBackgroundPress = styles.getDrawable(R.styleable.VoipButton_iconBackgroundPressed);
                mRes = styles.getDrawable(R.styleable.VoipButton_iconRes);
                mResPress = styles.getDrawable(R.styleable.VoipButton_iconResPressed);
                // iconTip is read twice: as a string for the content description, and as a
                // resource id for the caption. The id stays -1 when the attribute is not a
                // resource reference.
                tag = styles.getString(R.styleable.VoipButton_iconTip);
                tips = styles.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                styles.recycle();
            }

            // Missing pressed drawables fall back to the normal ones, so the press swap restores
            // the same images when no pressed variant was given.
            if(mBackgroundPress == null) {
                mBackgroundPress = mBackground;
            }

            if(mResPress == null) {
                mResPress = mRes;
            }
            mImageView = (ImageView) findViewById(R.id.big_icon_button);
            if(mImageView != null) {
                mImageView.setBackgroundDrawable(mBackground);
                mImageView.setImageDrawable(mRes);
                mImageView.setOnTouchListener(mOnTouchListener);
                mImageView.setContentDescription(tag);
            }

            mTextView = (TextView) findViewById(R.id.big_icon_text);
            // The caption is set only from a resource id. A literal string tip goes to the content
            // description alone.
            if(tips != -1 && mTextView != null) {
                mTextView.setText(getResources().getString(tips));
            }
        }
    }

    /**
     * Passes the enabled state to the image and the caption, which carry the visuals and the click
     * handling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    /**
     * Clicks go to the image view, the same view that has the touch listener. Taps on the caption
     * text are not routed here.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mImageView.setOnClickListener(l);
    }


    /**
     * Returning false leaves each event unconsumed, so the image view's own click handling still
     * runs. ACTION_MOVE is ignored, so dragging off the icon keeps the pressed look until UP or
     * CANCEL. The colours are ARGB: 0xcc alpha gives a translucent white on press, and 0xff gives
     * opaque white on release.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mImageView.setBackgroundDrawable(mBackgroundPress);
                    mImageView.setImageDrawable(mResPress);
                    mTextView.setTextColor(0xccffffff);
                    break;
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


}
