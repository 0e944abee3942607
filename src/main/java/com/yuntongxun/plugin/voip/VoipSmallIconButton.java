/*
 * Builds a call-screen button from an inflated layout holding an icon and a caption, and reads its
 * normal icon, pressed icon and caption from the VoipButton styled attributes. The image view
 * handles both the pressed-state touch feedback and any click listener, so the constructor must
 * finish wiring mImageView before setEnabled, setChecked or setOnClickListener are called.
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

public class VoipSmallIconButton extends FrameLayout {
    private static final String TAG = "RongXin.VoipSmallIconButton";
    private ImageView mImageView;
    private TextView mTextView;

    /**
     * On down, swaps in the pressed drawable and a translucent white caption; on up or cancel it
     * restores both. Returning false leaves the event unconsumed, so the image's click listener
     * still fires.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mImageView.setImageDrawable(mResPress);
                    mTextView.setTextColor(0xccFFFFFF);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mImageView.setImageDrawable(mRes);
                    mTextView.setTextColor(0xFFFFFFFF);
                    break;
            }
            return false;
        }
    };

    /**
     * Normal and pressed icons are read once in the constructor; either may be null when its
     * attribute is absent.
     */
    private Drawable mRes;
    private Drawable mResPress;

    public VoipSmallIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_voip_small_icon_button, this);

        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoipButton, 0, 0);
        // -1 marks "no caption resource", so the caption text is set only when iconTip names a
        // string resource.
        int resId = -1;
        String title = null;
        if (arr != null) {
            try {
                mRes = arr.getDrawable(R.styleable.VoipButton_iconRes);
                mResPress = arr.getDrawable(R.styleable.VoipButton_iconResPressed);

                title = arr.getString(R.styleable.VoipButton_iconTip);
                resId = arr.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                arr.recycle();
            }
            
            mImageView = (ImageView) findViewById(R.id.small_icon_button);
            if (mImageView != null) {
                mImageView.setImageDrawable(mRes);
                mImageView.setOnTouchListener(mOnTouchListener);
                mImageView.setContentDescription(title);
            }

            mTextView = (TextView) findViewById(R.id.small_icon_text);
            if (resId != -1 && mTextView != null) {
                mTextView.setText(getResources().getString(resId));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    /**
     * Shows the checked state by reusing the pressed icon rather than a separate drawable.
     */
    public void setChecked(boolean value) {
        if(value) {
            mImageView.setImageDrawable(mResPress);
        } else {
            mImageView.setImageDrawable(mRes);
        }
    }

    /**
     * Forwards to the icon, so only taps on the image, not on the caption or the frame, reach the
     * listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mImageView.setOnClickListener(listener);
    }

}
