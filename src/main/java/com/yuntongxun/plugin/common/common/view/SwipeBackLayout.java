/*
 * The layout that lets a screen be closed by swiping it away. Nothing of the plug-ins uses more of
 * it than its type (CCPFragment's field).
 */
package com.yuntongxun.plugin.common.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
