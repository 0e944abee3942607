/*
 * Collects dialog settings into one CCPAlertDialog.CustomView and hands it to a new CCPAlertDialog
 * in create(). Each setter writes the matching field and returns the builder for chaining, and the
 * resource-id overloads first resolve their string through the stored Context. No setting reaches
 * a dialog until create() is called. Each create() builds a fresh dialog from the same CustomView,
 * so setter calls made afterwards also shape later dialogs.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 构建窗口
 */
public class CCPAlertBuilder {
	private CCPAlertDialog.CustomView mCustomView;
	
	private Context mContext;
	
	
	public CCPAlertBuilder(Context ctx) {
		mContext = ctx;
		mCustomView = new CCPAlertDialog.CustomView();
		// -1 is not positive, so the dialog keeps the layout's message text size; no builder
		// method sets a positive size.
		mCustomView.setMessageSize(-1);
	}

	public CCPAlertBuilder setCustomView(View custom) {
		mCustomView.setCustomView(custom);
		return this;
	}
	
	/**
	 * 设置底部view
	 * @param bottom
	 */
	public CCPAlertBuilder setBottomView(View bottom){
		mCustomView.setButtomView(bottom);
		return this;
	}
	
	/**
	 * 设置点击确定时是否关闭菜单
	 * @param okDismiss
	 * @return
	 */
	public CCPAlertBuilder setOkClickDismiss(boolean okDismiss){
		// With false, the positive button runs its listener but leaves the dialog open; the
		// negative button still closes it through cancel().
		mCustomView.setOkDismiss(okDismiss);
		
		return this;
	}
	
	/**
	 * 设置底部view，并且设置容器得参数
	 * @param bottom View
	 * @param layoutParams ViewGroup.LayoutParams
	 * @return CCPAlertBuilder
	 */
	public CCPAlertBuilder setBottomViewWhthLayoutParams(View bottom,ViewGroup.LayoutParams layoutParams){
		setBottomView(bottom);
		// The params are used only when a custom view is also set, because the dialog adds the
		// bottom view inside that branch.
		mCustomView.setButtomLayoutParams(layoutParams);
		return this;
	}

	public CCPAlertDialog create() {
		 CCPAlertDialog dl = new CCPAlertDialog(mContext);
		 // The CustomView is applied here, before show(), so the cached views are filled in before
		 // onCreate attaches the root view.
		 dl.setCustomView(mCustomView); 
		 return dl;
	}
	/**
	 * 设置全局的窗体点击event
	 * @return
	 */
	public CCPAlertBuilder setSuperCancle(){
		// Takes effect only together with setCancleble(false): the dialog then passes this flag to
		// the base Dialog's setCancelable, so the back key can cancel while touches outside still
		// do not.
		mCustomView.setSuperCancleable(true);
		return this;
	}
	public CCPAlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		// An empty string means the dialog skips setting up that button at all.
		setPositiveButton(mContext.getString(textId), listener);
		return this;
	}

	public CCPAlertBuilder setPositiveButton(CharSequence postive, DialogInterface.OnClickListener listener) {
		mCustomView.setPositive(postive);
		mCustomView.setOnPositiveListener(listener);
		return this;
	}

	public CCPAlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(mContext.getString(textId), listener);
	}
	public CCPAlertBuilder setNegativeButton(CharSequence negative, DialogInterface.OnClickListener listener) {
		mCustomView.setNegative(negative);
		mCustomView.setOnNegativeListener(listener);
		return this;
	}

	public CCPAlertBuilder setMessageDrawable(Drawable messageIcon) {
		mCustomView.setMessageIcon(messageIcon);
		return this;
	}
	
	public CCPAlertBuilder setCancleble(boolean cancle){
		mCustomView.setCancleble(cancle);
		return this;
	}
	
	public CCPAlertBuilder setTitle(int resId){
		return setTitle(mContext.getString(resId));
	}
	
	public CCPAlertBuilder setTitle(CharSequence title){
		mCustomView.setTitle(title);
		return this;
	}

	public CCPAlertBuilder setMessage(int resId) {
		return setMessage(mContext.getString(resId));
	}
	
	public CCPAlertBuilder setMessage(CharSequence msg){
		mCustomView.setMessage(msg);
		return this;
	}
	
	public CCPAlertBuilder setSubMessage(int resId) {
		return setSubMessage(mContext.getString(resId));
	}
	
	public CCPAlertBuilder setSubMessage(CharSequence msg){
		mCustomView.setSubMessage(msg);
		return this;
	}
	
	public CCPAlertBuilder setOnCancelListener(DialogInterface.OnCancelListener listener){
		mCustomView.setOnCancelListener(listener);
		return this;
	}
	
	public CCPAlertBuilder setOnDismissListener(DialogInterface.OnDismissListener listener){
		mCustomView.setOnDismissListener(listener);
		return this;
	}
}
