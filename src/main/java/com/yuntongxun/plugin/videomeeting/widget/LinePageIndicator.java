/*
 * Shows the pages of a ViewPager as a row of short lines, the current page's line highlighted,
 * and hands the pager's page changes on to the listener set with setOnPageChangeListener.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The indicator registers itself as the pager's page change listener. It keeps mCurrentPage from
 * onPageSelected and setCurrentItem, redraws on each change, and passes every pager event on to
 * mListener. setViewPager must be called before setCurrentItem, because setCurrentItem uses
 * mViewPager.
 */
public class LinePageIndicator extends View implements PageIndicator {

    private final Paint mSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineWidth;
    private final float mGapWidth;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLineWidth = 12 * density;
        mGapWidth = 4 * density;
        mSelected.setColor(Color.WHITE);
        mSelected.setStrokeWidth(2 * density);
        mUnselected.setColor(Color.GRAY);
        mUnselected.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The page count is read from the adapter on every draw, so notifyDataSetChanged only has
        // to invalidate. With no pager or no adapter, the count is 0 and nothing is drawn.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float total = count * mLineWidth + Math.max(0, count - 1) * mGapWidth;
        // The row is centred. For example, at density 1 with 300px of width and 3 pages, total is
        // 3*12 + 2*4 = 44, so left is 128 and the lines start at 128, 144 and 160.
        float left = (getWidth() - total) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (mLineWidth + mGapWidth);
            canvas.drawLine(start, y, start + mLineWidth, y, i == mCurrentPage ? mSelected : mUnselected);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the pager that is already set does nothing, so the indicator is never added to
        // it as a listener twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The indicator stops listening to the previous pager, so that pager no longer moves
            // it. The new view must not be null, because it is dereferenced next.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // The page is set on the pager and recorded here at once, so the line is highlighted even
        // before the pager reports the change.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated and redrawn before the outside listener hears of the change.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
