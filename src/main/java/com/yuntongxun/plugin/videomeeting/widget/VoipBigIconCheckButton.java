/*
 * Compound view that inflates an icon-and-label layout, reads its normal icon, pressed icon and
 * tip text from the VoipButton styled attributes, and lets callers switch between the two icons
 * with setChecked. Enabling, background changes and click listeners go to the inner image, and
 * enabling also goes to the label, so the frame itself never receives them.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.videomeeting.R;

/**
 * 大图标选中蓝子View.
 */
public class VoipBigIconCheckButton extends FrameLayout {

    /**
     * Icon shown when unchecked; it is also the first icon set in the constructor.
     */
    private Drawable mRes;
    /**
     * Icon shown while checked; it is null if the attribute is absent.
     */
    private Drawable mResPress;
    private ImageView mImageView;
    private TextView mTextView;
    private static final String TAG = "RongXin.VoipSmallIconButton";

    public VoipBigIconCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_voip_big_icon_button, this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoipButton, 0, 0);
        String des = null;
        // -1 marks that iconTip gave no resource id, so the label keeps its inflated text.
        int resID = -1;
        if (typedArray != null) {
            try {
                mRes = typedArray.getDrawable(R.styleable.VoipButton_iconBackground);
                mResPress = typedArray.getDrawable(R.styleable.VoipButton_iconBackgroundPressed);
                des = typedArray.getString(R.styleable.VoipButton_iconTip);
                resID = typedArray.getResourceId(R.styleable.VoipButton_iconTip, -1);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                // Recycled in finally so the TypedArray is released even when reading an attribute
                // throws.
                typedArray.recycle();
            }
            mImageView = (ImageView) findViewById(R.id.big_icon_button);
            if (mImageView != null) {
                mImageView.setImageDrawable(mRes);
                mImageView.setContentDescription(des);
            }

            mTextView = (TextView) findViewById(R.id.big_icon_text);

            if(resID != -1 && mTextView != null){
                mTextView.setText(getResources().getString(resID));
            }
        }
    }

    /**
     * Swaps the icon only; no checked flag is stored, so callers must track the state themselves.
     */
    public void setChecked(boolean success) {
        if (success) {
            mImageView.setImageDrawable(mResPress);
        } else {
            mImageView.setImageDrawable(mRes);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    @Override
    public void setBackgroundResource(int resid) {
        mImageView.setImageResource(resid);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mImageView.setOnClickListener(listener);
    }
}
