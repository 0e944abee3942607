/*
 * A Dialog that inflates one confirm layout in its constructor, caches its parts and fills them
 * from a CustomView passed to setCustomView, as CCPAlertBuilder does. The content is built before
 * onCreate, which only attaches the root view and sizes the window to wrap it. A custom view turns
 * off the built-in message area and the message setters. Without one, the icon, message and
 * sub-message fill that area. Buttons are wired through WhichClickListener, which calls the
 * caller's listener and then dismisses or cancels depending on the button.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

public class CCPAlertDialog extends Dialog implements DialogInterface {
	/**
	 * Holds the last value given to setCancelable, which also decides whether touches outside
	 * cancel.
	 */
	private boolean mCancelable;
	private View mRootView;
	public Context mContext;

	private Button mPositive;
	private Button mNegative;

	private TextView mTitle;
	private TextView mMessageTitle;
	private TextView mMessageContent;

	private ImageView mTitleIcon;
	private ImageView mMessageIcon;
	private View mTitleLayout;
	private LinearLayout mMessageLayout;
	
	
	// 底部容器
	private ViewGroup mBottomViewGroup;
	/**
	 * Same view as mBottomViewGroup, looked up by the same id: this reference sets visibility and
	 * the other adds children.
	 */
	private View mBottomContainer;
	
	// 如果对话框需要自定义布局，则在此处注入
	private ViewGroup mCustomViewGroup;
	/**
	 * Non-null once a CustomView supplied a custom view; while it is set, setMessage,
	 * setMessageTextSize and setMessageDefaultTextColor do nothing.
	 */
	private View mCustomView;
	

	public CCPAlertDialog(Context context) {
		super(context, R.style.ccpalertdialog);
        mContext = context;
		mRootView = View.inflate(context, R.layout.ccp_alert_comfirm, null);
		mPositive = (Button) mRootView.findViewById(R.id.ccp_alert_ok_btn);
		mNegative = (Button) mRootView.findViewById(R.id.ccp_alert_cancel_btn);
		mTitle = (TextView) mRootView.findViewById(R.id.ccp_alert_title);
		mMessageTitle = (TextView) mRootView.findViewById(R.id.ccp_alert_msg_title);
		mMessageContent = (TextView) mRootView.findViewById(R.id.ccp_alert_msg_content);
		mTitleIcon = (ImageView) mRootView.findViewById(R.id.ccp_alert_title_icon);
		mMessageIcon = (ImageView) mRootView.findViewById(R.id.ccp_alert_msg_icon);
		mTitleLayout = (View) mRootView.findViewById(R.id.ccp_alert_title_area);
		mMessageLayout = (LinearLayout) mRootView.findViewById(R.id.ccp_alert_msg_area);
		mBottomViewGroup = (ViewGroup) mRootView.findViewById(R.id.ccp_alert_bottom_view);
		mBottomContainer = mRootView.findViewById(R.id.ccp_alert_bottom_view);
		mCustomViewGroup = (ViewGroup) mRootView.findViewById(R.id.ccp_alert_custom_area);
		// Default for outside touches; setCustomView later replaces it through setCancelable.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mRootView);
		// Width and height are forced to WRAP_CONTENT so the window fits the inflated layout, and
		// onWindowAttributesChanged applies the change.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(params);
	}

	public void setCustomView(CustomView customView) {
		if (customView == null) {
			return;
		}
		
		// A null or empty title leaves the title area as the layout defines it.
		if(!TextUtils.isEmpty(customView.getTitle())) {
			this.setTitle(customView.getTitle());
		}
		if (customView.getTitleIcon() != null) {
			mTitleLayout.setVisibility(View.VISIBLE);
			mTitleIcon.setVisibility(View.VISIBLE);
			this.mTitleIcon.setBackgroundDrawable(customView.getTitleIcon());
		}
		// A custom view takes this branch: the message area is hidden, and message, sub-message
		// and message icon are not applied.
		if (customView.getCustomView() != null) {
			mCustomView =  customView.getCustomView();
		
		if (mCustomView != null) {
			mMessageLayout.setVisibility(View.GONE);
			mCustomViewGroup.setVisibility(View.VISIBLE);
			// Clearing first means a second setCustomView call replaces the custom view instead of
			// stacking a second one.
			mCustomViewGroup.removeAllViews();
			mCustomViewGroup.addView(mCustomView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// The bottom view is appended to the bottom group, with the given params when present or
		// else the group's defaults.
		if(customView.getButtomView() != null){
			View buttomview = customView.getButtomView();
			mBottomContainer.setVisibility(View.VISIBLE);
			if (customView.getButtomLayoutParams() != null) {
				mBottomViewGroup.addView(buttomview,customView.getButtomLayoutParams());
			} else {
				mBottomViewGroup.addView(buttomview);
			}
			
		}
		
		} else {
			// A message icon left-aligns the title, message and sub-message text and shows the
			// icon beside them.
			if (customView.getMessageIcon() != null && customView.getCustomView() == null) {
				mMessageLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				mMessageLayout.setVisibility(View.VISIBLE);
				mTitle.setGravity(Gravity.LEFT);
				mMessageTitle.setGravity(Gravity.LEFT);
				mMessageContent.setGravity(Gravity.LEFT);
				mMessageIcon.setVisibility(View.VISIBLE);
				mMessageIcon.setBackgroundDrawable(customView.getMessageIcon());
			}
			if (customView.getSubMessage() != null) {
				mMessageLayout.setVisibility(View.VISIBLE);
				mMessageContent.setVisibility(View.VISIBLE);
				mMessageContent.setText(customView.getSubMessage());
			}
			// setMessage shows the text only while mCustomView is null, which holds here unless an
			// earlier call set a custom view.
			if(customView.getMessage() != null) {
				this.setMessage(customView.getMessage());
			}
		}
		
		if(!TextUtils.isEmpty(customView.getPositive())) {
			CharSequence postive = customView.getPositive();
			DialogInterface.OnClickListener listener = customView.getOnPositiveListener();
			setPositiveButton(postive, listener,customView.isOkDismiss());
		}
		
		if(!TextUtils.isEmpty(customView.getNegative())) {
			CharSequence negative = customView.getNegative();
			DialogInterface.OnClickListener listener = customView.getOnNegativeListener();
			setNegativeButton(negative, listener);
		}
		
		if(customView.getOnCancelListener() != null) {
			this.setOnCancelListener(customView.getOnCancelListener());
		}
		
		if(customView.getOnDismissListener() != null) {
			this.setOnDismissListener(customView.getOnDismissListener());
		}
		// The builder's default of -1 skips this, keeping the layout's text size; for example, 16
		// would become 16 scaled pixels.
		if(customView.getMessageSize() > 0) {
			setMessageTextSize(customView.getMessageSize());
		}
		// This calls the override below, so touches outside follow the same flag as the back key.
		mCancelable = customView.isCancleble();
		this.setCancelable(mCancelable);
		
		// When not cancelable, calling the base method alone can turn the back key back on through
		// superCancleable, while touches outside stay off.
		if(!mCancelable){
			super.setCancelable(customView.isSuperCancleable());
		}
	}

	private void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener,boolean okDismiss) {
		if (mPositive != null) {
			mPositive.setVisibility(View.VISIBLE);
			mPositive.setText(text);
			// okDismiss decides whether a click closes the dialog after the listener has run.
			mPositive.setOnClickListener(new WhichClickListener(this, Dialog.BUTTON_POSITIVE, listener,okDismiss));
		}
	}

	private void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		if (mNegative != null) {
			mNegative.setVisibility(View.VISIBLE);
			mNegative.setText(text);
			// Negative clicks always end in cancel(), so an OnCancelListener fires as well as the
			// click listener.
			mNegative.setOnClickListener(new WhichClickListener(this,Dialog.BUTTON_NEGATIVE, listener,true));
		}
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		mCancelable = flag;
        // Keeps outside-touch cancel in step with back-key cancel for every caller of
        // setCancelable.
        setCanceledOnTouchOutside(mCancelable);
	}

	@Override
	public final void setTitle(int resId) {
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(resId);
	}

	@Override
	public final void setTitle(CharSequence title) {
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(title);
		
	}
	/**
	 * Not an override of Dialog: it writes the first message line, and is ignored once a custom
	 * view is set.
	 */
	public final void setMessage(CharSequence msg) {
		if (mCustomView == null) {
			mMessageLayout.setVisibility(View.VISIBLE);
			mMessageTitle.setVisibility(View.VISIBLE);
			mMessageTitle.setText(msg);
		}
	}
	
	
	
	
	/**
	 * The value goes to TextView.setTextSize(float), so it is read as scaled pixels.
	 */
	public final void setMessageTextSize(float message_size) {
		if(mCustomView == null && mMessageTitle != null) {
			mMessageTitle.setTextSize(message_size);
		}
	}
	
	public final void setMessageDefaultTextColor(){
		if(mCustomView == null && mMessageTitle != null){
			mMessageTitle.setTextColor(android.graphics.Color.BLACK);
		}
	}

	@Override
	public void dismiss() {
		// Any exception from the base dismiss is swallowed, so callers never see one from this
		// method.
		try {
			super.dismiss();
		}catch (Exception e){}
		
	}

	/**
	 * Gets one of the buttons used in the dialog.
	 * <p>
	 *
	 *
	 * @param whichButton
	 *            The identifier of the button that should be returned. For
	 *            example, this can be AlertDialog.BUTTON_POSITIVE.
	 * @return The button from the dialog, or null if a button does not exist.
	 */
	public final Button getButton(int whichButton) {
		// BUTTON_POSITIVE and BUTTON_NEGATIVE come from DialogInterface; any other id,
		// BUTTON_NEUTRAL included, returns null.
		switch (whichButton) {
		case BUTTON_POSITIVE:
			return mPositive;
		case BUTTON_NEGATIVE:
			return mNegative;
		default:
			return null;
		}
	}

	/**
	 * 设置按钮是否显示
	 *
	 * @param whichButton
	 *            The identifier of the button that should be returned. For
	 *            example, this can be AlertDialog.BUTTON_POSITIVE.
	 *
	 * @param enabled
	 *            true to show the button
	 */
	public final void showButton(int whichButton, boolean enabled) {
		// Only changes visibility: text and listeners set earlier stay in place, and ids other
		// than the two buttons are ignored.
		switch (whichButton) {
		case BUTTON_POSITIVE:
			if (enabled) {
				mPositive.setVisibility(View.VISIBLE);
				if(mNegative.getVisibility() == View.VISIBLE){
				}
			} else {
				mPositive.setVisibility(View.GONE);
			}
			break;
		case BUTTON_NEGATIVE:
			if (enabled) {
				mNegative.setVisibility(View.VISIBLE);
				if(mPositive.getVisibility() == View.VISIBLE){
				}
			} else {
				mNegative.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 自定义 View 注入
	 * 在对话框需要自定义 View 时，可以构建该对象
	 *
	 */
	public static class CustomView {
		/**
		 * A holder of dialog settings. The dialog reads it once, in setCustomView, so changes made
		 * after that call do not reach that dialog.
		 */
		private View customView;
		private View buttomView;
		private CharSequence title;
		private CharSequence message;
		private CharSequence subMessage;
		private CharSequence positive;
		private CharSequence negative;
		private Drawable titleIcon;
		private Drawable messageIcon;
		/**
		 * Zero or less keeps the layout's text size.
		 */
		private int messageSize;
		private DialogInterface.OnClickListener onPositiveListener;
		private DialogInterface.OnClickListener onNegativeListener;
		private DialogInterface.OnCancelListener onCancelListener;
		private DialogInterface.OnDismissListener onDismissListener;
		/**
		 * Used only when a bottom view is added; null means the group's default params.
		 */
		private ViewGroup.LayoutParams buttomLayoutParams;
		/**
		 * Defaults: cancelable, positive click dismisses, and no back-key fallback when not
		 * cancelable.
		 */
		private boolean cancleble = true;
		private boolean okDismiss = true;
		private boolean superCancleable = false;
		
		public View getCustomView() {
			return customView;
		}

		public void setCustomView(View customView) {
			this.customView = customView;
		}
		
		public View getButtomView() {
			return buttomView;
		}

		public void setButtomView(View buttomView) {
			this.buttomView = buttomView;
		}

		public Drawable getTitleIcon() {
			return titleIcon;
		}

		public void setTitleIcon(Drawable titleIcon) {
			this.titleIcon = titleIcon;
		}

		public Drawable getMessageIcon() {
			return messageIcon;
		}

		public void setMessageIcon(Drawable messageIcon) {
			this.messageIcon = messageIcon;
		}

		public CharSequence getTitle() {
			return title;
		}

		public void setTitle(CharSequence title) {
			this.title = title;
		}

		public CharSequence getMessage() {
			return message;
		}

		public void setMessage(CharSequence message) {
			this.message = message;
		}

		public CharSequence getSubMessage() {
			return subMessage;
		}

		public void setSubMessage(CharSequence subMessage) {
			this.subMessage = subMessage;
		}

		public CharSequence getPositive() {
			return positive;
		}

		public void setPositive(CharSequence positive) {
			this.positive = positive;
		}

		public CharSequence getNegative() {
			return negative;
		}

		public void setNegative(CharSequence negative) {
			this.negative = negative;
		}

		public int getMessageSize() {
			return messageSize;
		}

		public void setMessageSize(int messageSize) {
			this.messageSize = messageSize;
		}

		public boolean isCancleble() {
			return cancleble;
		}

		public void setCancleble(boolean cancleble) {
			this.cancleble = cancleble;
		}

		public DialogInterface.OnClickListener getOnPositiveListener() {
			return onPositiveListener;
		}

		public void setOnPositiveListener(
				DialogInterface.OnClickListener onPositiveListener) {
			this.onPositiveListener = onPositiveListener;
		}

		public DialogInterface.OnClickListener getOnNegativeListener() {
			return onNegativeListener;
		}

		public void setOnNegativeListener(
				DialogInterface.OnClickListener onNegativeListener) {
			this.onNegativeListener = onNegativeListener;
		}

		public DialogInterface.OnCancelListener getOnCancelListener() {
			return onCancelListener;
		}

		public void setOnCancelListener(
				DialogInterface.OnCancelListener onCancelListener) {
			this.onCancelListener = onCancelListener;
		}

		public DialogInterface.OnDismissListener getOnDismissListener() {
			return onDismissListener;
		}

		public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
			this.onDismissListener = onDismissListener;
		}

		public ViewGroup.LayoutParams getButtomLayoutParams() {
			return buttomLayoutParams;
		}

		public void setButtomLayoutParams(ViewGroup.LayoutParams buttomLayoutParams) {
			this.buttomLayoutParams = buttomLayoutParams;
		}

		public boolean isOkDismiss() {
			return okDismiss;
		}

		public void setOkDismiss(boolean okDismiss) {
			this.okDismiss = okDismiss;
		}

		public boolean isSuperCancleable() {
			return superCancleable;
		}

		public void setSuperCancleable(boolean superCancleable) {
			this.superCancleable = superCancleable;
		}
		
		
		
		

	}

	/**
	 * Turns a plain View click into a DialogInterface.OnClickListener call, passing the dialog and
	 * the button id.
	 */
	public static class WhichClickListener implements View.OnClickListener {
		Dialog dialog;
		int which;
		DialogInterface.OnClickListener listener;
		boolean dismiss;
		public WhichClickListener(Dialog dialog,
				int which, DialogInterface.OnClickListener l,boolean dismiss) {
			this.dialog = dialog;
			this.which = which;
			this.listener = l;
			this.dismiss = dismiss;
		}

		@Override
		public void onClick(View v) {
			if (listener != null){
				// The listener runs before any dismiss or cancel, so the dialog is still showing
				// while it runs.
				listener.onClick(dialog, which);
			}
			// -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Positive
			// dismisses only when allowed, negative always cancels, and any other id only runs the
			// listener.
			if(which == -1){
    			if(dismiss){
    				dialog.dismiss();
    			}
			}else if(which == -2){
				dialog.cancel();
			}
		}
	}
	
	public interface OnPopuItemClickListener {
		public void onItemClick(ListView parent, View view, int position, int id);
	}

}
