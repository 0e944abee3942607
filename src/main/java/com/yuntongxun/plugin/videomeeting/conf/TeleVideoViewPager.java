/*
 * Turns off finger swiping between pages while leaving programmatic page changes such as
 * setCurrentItem working.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TeleVideoViewPager extends ViewPager {

    public TeleVideoViewPager(Context context) {
        super(context);
    }

    // 手指左右滑动时是否可以换页
    private boolean mCanScroll = false;

    public TeleVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置手指是否可以左右滑动
     * @param enable
     *         是否可以左右滑动换页，true可以换页，false不能
     */
    public void setCanScroll(boolean enable) {
        mCanScroll = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when scrolling is disabled means the pager neither handles nor
        // intercepts touches, so they go on to its children.
        return !mCanScroll ? false : super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mCanScroll ? false : super.onInterceptTouchEvent(ev);
    }

}
