/*
 * Draws a round record button whose orange arc grows clockwise from the top while a recording
 * runs, and calls OnStopListener once MAX_TIME has passed. setStart stores the start time and
 * schedules mTick every TICK ms. Each tick redraws and either reschedules itself or, after
 * MAX_TIME, clears mStarted and calls the listener. onDraw derives the arc from the elapsed uptime
 * rather than from a tick count, so a late tick does not make the arc fall behind.
 */
package com.taltetec.safetycontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button: a round button whose ring fills up while a recording runs; when the ring is
 * full (the longest recording) it tells its OnStopListener.
 */
public class CircleProgressBar extends View {

    /**
     * Longest recording in ms: after 10 s the ring is full and the listener fires.
     */
    private static final long MAX_TIME = 10000;
    /**
     * Redraw interval; 50 ms gives about 200 ticks over a full recording.
     */
    private static final long TICK = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private OnStopListener mOnStopListener;
    private boolean mStarted;
    private long mStartTime;

    public interface OnStopListener {
        void onStop();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        mOnStopListener = onStopListener;
    }

    /**
     * Starts filling the ring from empty, or stops it.
     */
    public void setStart(boolean start) {
        mStarted = start;
        // Drops any pending tick first, so a restart never runs two tick chains at once.
        removeCallbacks(mTick);
        if (start) {
            mStartTime = SystemClock.uptimeMillis();
            postDelayed(mTick, TICK);
        }
        invalidate();
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() - mStartTime >= MAX_TIME) {
                mStarted = false;
                if (mOnStopListener != null) {
                    mOnStopListener.onStop();
                }
            } else {
                postDelayed(this, TICK);
            }
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending ticks so the runnable stops reposting once the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, so a 120 px view gets a 10 px ring, inset by half
        // a stroke so its edge is not clipped.
        float stroke = getWidth() / 12f;
        mRing.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mRing, 0, 360, false, mPaint);
        if (mStarted) {
            // At 2500 ms elapsed the sweep is 360*2500/10000 = 90 degrees; Math.min caps it at a
            // full circle if a draw lands past MAX_TIME.
            float sweep = 360f * (SystemClock.uptimeMillis() - mStartTime) / MAX_TIME;
            mPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
            canvas.drawArc(mRing, -90, Math.min(sweep, 360f), false, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStarted ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0xE5, 0x39, 0x35));
        // The disc radius leaves one stroke of gap inside the ring: for 120 px, the ring's inner
        // edge is at 50 and the disc radius is 60 - 20 = 40.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - stroke * 2, mPaint);
    }
}
