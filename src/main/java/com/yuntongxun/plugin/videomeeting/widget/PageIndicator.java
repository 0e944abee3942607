/*
 * Contract for a pager indicator that is itself a page-change listener, binds to a ViewPager
 * (optionally at a start position) and can forward page events.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.support.v4.view.ViewPager;

/**
 * 翻页指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();

    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

}
