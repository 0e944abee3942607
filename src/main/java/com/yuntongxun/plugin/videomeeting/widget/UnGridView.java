/*
 * A grid that is as tall as all its rows (it sits in a scroll view or a fixed bar). While it
 * measures itself isOnMeasure() is true, and the adapters then hand back their rows unbound.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnGridView extends GridView {

    private boolean mOnMeasure;

    public UnGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mOnMeasure = true;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isOnMeasure() {
        return mOnMeasure;
    }
}
