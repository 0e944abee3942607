/*
 * Provides a large icon button with a caption. On construction it inflates its layout and reads
 * the normal and pressed drawables and a tip from the VoipButton styleable attributes. A touch
 * listener on the inner image swaps in the pressed drawables and a dimmer caption colour on press,
 * and restores them on release or cancel. setEnabled and setOnClickListener pass through to the
 * inner image and text views.
 */
package com.yuntongxun.plugin.voicemeeting;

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
 * VOIP 音视频通话大图标按钮控件定义
 */
public class VoipBigIconButton extends FrameLayout {

    private static final String TAG = "LaiDian.VoipBigIconButton";

    private Drawable mBackground;

    private Drawable mBackgroundPress;

    private Drawable mRes;

    private Drawable mResPress;

    private ImageView mImageView;

    private TextView mTextView;

    public VoipBigIconButton(Context context, AttributeSet attr) {
        super(context, attr);

        // Inflating with this view as the root attaches the children, which the findViewById calls
        // below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_voip_big_icon_button, this);

        // Resolved through the theme. The returned array has to be recycled, which the finally
        // block does.
        TypedArray array = context.getTheme().obtainStyledAttributes(attr, R.styleable.VoipButton, 0, 0);

        // -1 marks "no string resource for the caption", and the caption is left unset when that
        // holds.
        int resId = -1;
        String description = null;

        if (array != null) {
            try {
                mBackground = array.getDrawable(R.styleable.VoipButton_iconBackground);
                mBackgroundPress = array.getDrawable(R.styleable.VoipButton_iconBackgroundPressed);
                mRes = array.getDrawable(R.styleable.VoipButton_iconRes);
                mResPress = array.getDrawable(R.styleable.VoipButton_iconResPressed);
                // iconTip is read twice: once as the image's content description, and once as a
                // resource id for the caption. A literal string instead of a reference gives -1,
                // which leaves the caption empty.
                description = array.getString(R.styleable.VoipButton_iconTip);
                resId = array.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                // Runs even if reading an attribute throws, so the array is always returned to its
                // pool.
                array.recycle();
            }

            // If no pressed drawable is set, the normal one is reused, so pressing changes only
            // the caption colour.
            if (mBackgroundPress == null) {
                mBackgroundPress = mBackground;
            }
            if (mResPress == null) {
                mResPress = mRes;
            }

            mImageView = (ImageView) this.findViewById(R.id.big_icon_button);
            if (mImageView != null) {
                mImageView.setBackgroundDrawable(mBackground);
                mImageView.setImageDrawable(mRes);
                // The listener only changes appearance; clicks are handled by the listener set
                // through setOnClickListener.
                mImageView.setOnTouchListener(mOnTouchListener);
                mImageView.setContentDescription(description);
            }

            mTextView = (TextView) this.findViewById(R.id.big_icon_text);

            if (resId != -1 && mTextView != null) {
                mTextView.setText(this.getResources().getString(resId));
            }

        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The children also get the enabled state, so their own state-based drawables and colours
        // follow the button.
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    private OnTouchListener mOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Events other than down, up and cancel (for example move) leave the current look
            // unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mImageView.setBackgroundDrawable(mBackgroundPress);
                    mImageView.setImageDrawable(mResPress);
                    // ARGB white at 0xcc alpha while pressed, then fully opaque 0xff white on
                    // release.
                    mTextView.setTextColor(0xccffffff);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mImageView.setBackgroundDrawable(mBackground);
                    mImageView.setImageDrawable(mRes);
                    mTextView.setTextColor(0xffffffff);
                    break;
            }
            // Returning false leaves the event unconsumed, so the image's own click handling still
            // runs after the look changes.
            return false;
        }
    };

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Does not call super, so the listener fires only for taps on the inner image, not on the
        // caption or the frame around it.
        mImageView.setOnClickListener(l);
    }

}
