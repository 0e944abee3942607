/*
 * A FrameLayout whose three constructors only pass their arguments to the superclass, so it adds
 * no behaviour and can be inflated from layouts with or without a style.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TeleVideoAnimationFrameLayout extends FrameLayout {

	public TeleVideoAnimationFrameLayout(Context context) {
		super(context);
	}

	public TeleVideoAnimationFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TeleVideoAnimationFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

}
