/*
 * Settings row that inflates a fixed layout and fills its title, summary, content text, avatar,
 * divider, accessory icon and colours from XML attributes in the constructor. The public setters
 * then change the same child views. The accessory type chosen by setAccessoryType decides the
 * check-mark drawable. It also decides whether isChecked, setChecked and toggle reach the
 * CheckedTextView: only the checkbox and radio types do, and any other type reports checked as
 * true.
 */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

public class SettingItem extends RelativeLayout {
	/**
	 * Accessory type codes. The XML attribute defaults to 0, which matches none of them, so
	 * setAccessoryType then changes nothing and mAccessoryType stays 0.
	 */
	public static final int ACCESSORY_TYPE_ARROW = 1;
	public static final int ACCESSORY_TYPE_CHECKBOX = 2;
	public static final int ACCESSORY_TYPE_RADIO = 3;
	public static final int ACCESSORY_TYPE_FILE = 4;

	private LinearLayout mContent;
	private TextView mTitle;
	TextView title_top;
	private TextView mContentTv;
	private TextView mNewUpdate;
	private ImageView titleImg;
	private TextView mSummary;
	private CheckedTextView mCheckedTextView;
	private View mDividerView;
	private String mTitleText;
	private String mSummaryText;

	private boolean mShowDivider;
	private int mAccessoryType;

	/**
	 * Background insets, in the order left, top, right, bottom. They are all zero and no method
	 * here assigns them, so isInsetDrawable returns false.
	 */
	private int[] mInsetDrawableRect = { 0, 0, 0, 0 };

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true so the inflated views become children of this row; the lookups
		// below depend on that.
		LayoutInflater.from(context).inflate(R.layout.detaillist_item, this,
				true);
		mContent = (LinearLayout) findViewById(R.id.content);
		title_top = (TextView) findViewById(R.id.title_top);
		this.mTitle = ((TextView) findViewById(android.R.id.title));
		this.mSummary = ((TextView) findViewById(android.R.id.summary));
		this.mContentTv = ((TextView) findViewById(R.id.content_tv));
		this.mNewUpdate = ((TextView) findViewById(R.id.text_tv_one));
		this.mCheckedTextView = ((CheckedTextView) findViewById(R.id.accessory_checked));
		this.mDividerView = findViewById(R.id.item_bottom_divider);
		this.titleImg = ((ImageView) findViewById(R.id.title_iv));

		// The TypedArray is read in full before recycle at the end, and no read may come after
		// that call.
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.setting_info);

		// Missing string attributes arrive as null: the title becomes empty, the summary is hidden
		// and the content becomes empty.
		setTitleText(localTypedArray
				.getString(R.styleable.setting_info_item_titleText));
		setDetailText(localTypedArray
				.getString(R.styleable.setting_info_item_detailText));
		setContent(localTypedArray
				.getString(R.styleable.setting_info_item_content));
		setAccessoryType(localTypedArray.getInt(
				R.styleable.setting_info_item_accessoryType, 0));
		// The divider is shown unless the attribute says false.
		setShowDivider(localTypedArray.getBoolean(
				R.styleable.setting_info_item_showDivider, true));
		setAvatar(localTypedArray
				.getDrawable(R.styleable.setting_info_item_avatar));
		// Colours are set only when the attribute is present, so otherwise the layout colour
		// stays; the -1 fallback is never used after hasValue.
		if (localTypedArray.hasValue(R.styleable.setting_info_item_content_color)) {
			this.mContentTv.setTextColor(localTypedArray.getColor(
					R.styleable.setting_info_item_content_color, -1));
		}
		if (localTypedArray.hasValue(R.styleable.setting_info_item_title_text_color)) {
			this.mTitle.setTextColor(localTypedArray.getColor(
					R.styleable.setting_info_item_title_text_color, -1));
		}
		if (localTypedArray.hasValue(R.styleable.setting_info_item_checkedtext_color)) {
			this.mCheckedTextView.setTextColor(localTypedArray.getColor(
					R.styleable.setting_info_item_checkedtext_color, -1));
		}

		localTypedArray.recycle();
		// The badge always starts hidden, whatever the layout says; setNewUpdateVisibility can
		// show it later.
		mNewUpdate.setVisibility(View.GONE);
	}

	private void setAvatar(Drawable drawable) {
		// A null drawable leaves the image view as the layout set it.
		if (drawable != null) {
			this.titleImg.setVisibility(View.VISIBLE);
			this.titleImg.setImageDrawable(drawable);
		}
	}

	public TextView getContentTv() {
		return mContentTv;
	}

	private void setShowDivider(boolean showDivider) {
		this.mShowDivider = showDivider;
		View dividerView = this.mDividerView;
		// 8 is View.GONE and 0 is View.VISIBLE, so this gives the same result as showDivider.
		int visibility = 8;
		if (this.mShowDivider) {
			visibility = 0;
		}
		dividerView.setVisibility(visibility);
	}

	public void showDivider(boolean visible) {
		mDividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleText(int textId) {
		setTitleText(getResources().getString(textId));
	}

	/**
	 * A null title is shown as an empty string.
	 */
	public void setTitleText(String titleText) {
		mTitleText = titleText;
		if (mTitleText == null) {
			mTitle.setText("");
		} else {
			mTitle.setText(this.mTitleText);
		}
	}

	public void setTitleTopText(String text) {
		// The top title is hidden for null or empty text and shown otherwise.
		if (TextUtils.isEmpty(text)) {
			this.title_top.setVisibility(View.GONE);
		} else {
			this.title_top.setVisibility(View.VISIBLE);
			this.title_top.setText(text);
		}
	}

	public void setTitleTextColor(int color) {
		// A value of -1 means no change; -1 is also the int for opaque white, so that colour
		// cannot be set through these setters.
		if (color != -1) {
			this.mTitle.setTextColor(color);
		}
	}

	public void setCheckText(String text) {
		if (text == null) {
			this.mCheckedTextView.setText("");
		} else {
			this.mCheckedTextView.setText(text);
		}
	}

	public CheckedTextView getCheckTextView() {
		return this.mCheckedTextView;
	}

	public void setCheckTextDrawable(int res) {
		Drawable img_on = getResources().getDrawable(res);
		// setCompoundDrawables draws with the bounds already set on the drawable, so they are set
		// here to its minimum size; the drawable goes on the left.
		img_on.setBounds(0, 0, img_on.getMinimumWidth(),
				img_on.getMinimumHeight());
		mCheckedTextView.setCompoundDrawables(img_on, null, null, null);
	}

	public void setCheckTextColor(int color) {
		if (color != -1) {
			this.mCheckedTextView.setTextColor(color);
		}
	}

	public void setContent(String content) {
		if (content == null) {
			this.mContentTv.setText("");
		} else {
			this.mContentTv.setText(content);
		}
	}

	public void setContentTextColor(int color) {
		if (color != -1) {
			this.mContentTv.setTextColor(color);
		}
	}

	public void setDetailText(String detailText) {
		this.mSummaryText = detailText;
		// Only null hides the summary; an empty string keeps the line visible.
		if (this.mSummaryText == null) {
			mSummary.setText("");
			mSummary.setVisibility(View.GONE);
		} else {
			this.mSummary.setText(this.mSummaryText);
			mSummary.setVisibility(View.VISIBLE);
		}
	}

	private void setSettingBackground(int bgResId) {
		// The padding is saved first and restored afterwards, because changing the background can
		// replace the view's padding with that of the drawable.
		int[] padding = { getPaddingLeft(), getPaddingTop(),
				getPaddingRight(), getPaddingBottom() };
		if (isInsetDrawable()) {
			setBackgroundDrawable(new InsetDrawable(getContext()
					.getResources().getDrawable(bgResId),
					mInsetDrawableRect[0], mInsetDrawableRect[1],
					mInsetDrawableRect[2], mInsetDrawableRect[3]));
		} else {
			setBackgroundResource(bgResId);
		}

		setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	/**
	 * 设置new图标可见性
	 * 
	 * @param visibility
	 *            boolean
	 */
	public void setNewUpdateVisibility(boolean visibility) {
		if (this.mNewUpdate != null)
			this.mNewUpdate.setVisibility(visibility ? View.VISIBLE
					: View.GONE);
	}

	/**
	 * Returns true if any inset is above zero; for example, {0, 4, 0, 0} gives true.
	 */
	private boolean isInsetDrawable() {
		boolean result = false;

		for (int i = 0; i < mInsetDrawableRect.length; i++) {
			if (mInsetDrawableRect[i] > 0) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Each known type sets its check-mark drawable, clears the compound drawables and resets the
	 * background; an unknown value changes nothing.
	 */
	public void setAccessoryType(int accessoryType) {
		switch (accessoryType) {
		case ACCESSORY_TYPE_ARROW:
			mAccessoryType = ACCESSORY_TYPE_ARROW;
			mCheckedTextView.setCheckMarkDrawable(getContext().getResources()
					.getDrawable(R.drawable.enter));
			mCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			setSettingBackground(0);
			break;

		case ACCESSORY_TYPE_CHECKBOX:
			mAccessoryType = ACCESSORY_TYPE_CHECKBOX;
			mCheckedTextView.setCheckMarkDrawable(getContext().getResources()
					.getDrawable(R.drawable.switch_style));
			mCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			setSettingBackground(0);
			break;
		case ACCESSORY_TYPE_RADIO:
			mAccessoryType = ACCESSORY_TYPE_RADIO;
			mCheckedTextView.setCheckMarkDrawable(getContext().getResources()
					.getDrawable(R.drawable.choose_style));
			mCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			setSettingBackground(0);
			break;
		case ACCESSORY_TYPE_FILE:
			mAccessoryType = ACCESSORY_TYPE_FILE;
			mCheckedTextView.setCheckMarkDrawable(getContext().getResources()
					.getDrawable(R.drawable.elec_msg_attach_file));
			mCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			setSettingBackground(0);
			break;

		}

	}

	public CheckedTextView getCheckedTextView() {
		return this.mCheckedTextView;
	}

	public boolean isChecked() {
		// For the arrow, file or unset types the result is true whatever the view's checked state
		// is.
		return mAccessoryType == ACCESSORY_TYPE_CHECKBOX
				|| mAccessoryType == ACCESSORY_TYPE_RADIO ? mCheckedTextView
				.isChecked() : true;
	}

	public void setChecked(boolean checked) {
		// Has no effect unless the type is checkbox or radio.
		if (mAccessoryType == ACCESSORY_TYPE_CHECKBOX
				|| mAccessoryType == ACCESSORY_TYPE_RADIO)
			mCheckedTextView.setChecked(checked);
	}

	public void toggle() {
		if (mAccessoryType == ACCESSORY_TYPE_CHECKBOX
				|| mAccessoryType == ACCESSORY_TYPE_RADIO)
			mCheckedTextView.toggle();
	}
}
