/*
 * Video view that floats over the call screen and can be dragged within the screen edges. setSize
 * sets its size and places it near the top-right corner. setSize also records the largest margins
 * allowed in each direction, and onTouchEvent uses these limits to keep drags on screen. A release
 * within 300 ms of the press counts as a click and goes to the listener given through
 * setOnClickListener.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class MovableVideoView extends ECOpenGlView {
    public static final String TAG = "RongXin.MovableVideoView";

    /**
     * Size in pixels; defaults to 240 × 320 until setSize or moveToSize changes it.
     */
    int mWidth = 240, mHeight = 320;
    private int mScreenHeight;
    private int mScreenWidth;

    private int mHeightPadding;
    private int mWidthPadding;

    private float mRawX;
    private float mRawY;
    private long mTime;
    private View.OnClickListener mOnClickListener;

    public MovableVideoView(Context context) {
        this(context, null);
    }

    public MovableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The screen size is read once per view and reused by later setSize calls.
        if (mScreenWidth == 0) {
            mScreenWidth = wManager.getDefaultDisplay().getWidth();
            mScreenHeight = wManager.getDefaultDisplay().getHeight();
        }
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                mWidth, mHeight);
        p.topMargin = BackwardSupportUtil.fromDPToPix(getContext(), 12)
                + BackwardSupportUtil.getStatusBarHeight(getContext());

        // With a 1080 px wide screen, width 240, 12 dp = 36 px and a 72 px status bar, the top
        // margin is 108 and the left margin is 1080 − 240 − 108 + 72 = 804.
        p.leftMargin = mScreenWidth - mWidth - p.topMargin
                + BackwardSupportUtil.getStatusBarHeight(getContext());

        setLayoutParams(p);

        // Largest margins that keep the whole view on screen; onTouchEvent clamps drags to them.
        mHeightPadding = mScreenHeight - mHeight;
        mWidthPadding = mScreenWidth - mWidth;
        wManager.getDefaultDisplay().getMetrics(outMetrics);
    }

    public final void moveToSize(int width, int height) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) getLayoutParams();

        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                width, height);
        // Keeps the current position and changes the size; the drag limits follow the new size
        // once the screen size is known.
        layout.leftMargin = p.leftMargin;
        layout.topMargin = p.topMargin;
        mWidth = width;
        mHeight = height;
        if (mScreenWidth != 0) {
            mHeightPadding = mScreenHeight - mHeight;
            mWidthPadding = mScreenWidth - mWidth;
        }
        setLayoutParams(layout);
    }

    @SuppressWarnings("boxing")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        LogUtil.d(TAG, "event: " + event.getAction());
        switch (event.getAction()) {
            // Actions 0, 1 and 2 are MotionEvent's down, up and move; returning true on down is
            // needed to receive the later events of the gesture.
            case 0:
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                mTime = System.currentTimeMillis();
                return true;

            case 1:
                long time = System.currentTimeMillis();
                // A press shorter than 300 ms counts as a click; a negative gap, such as after a
                // clock change, does not.
                if (mTime != 0 && time - mTime < 300
                        && (time - mTime) >= 0) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(MovableVideoView.this);
                    }
                }
                return true;
            case 2:
                float x = event.getRawX() - mRawX;
                float y = event.getRawY() - mRawY;
                float dis = 1.0f;
                // Moves of one pixel or less fall through to the default handling and leave the
                // view where it is.
                if (Math.abs(x) > dis || Math.abs(y) > dis) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    int left = (int) (layoutParams.leftMargin + x);
                    int top = (int) (layoutParams.topMargin + y);

                    // Clamps to the screen, e.g. margin 800 plus a 100 px drag with a limit of 840
                    // gives 840.
                    layoutParams.leftMargin = left < 0 ? 0
                            : (left > mWidthPadding ? mWidthPadding
                            : left);
                    layoutParams.topMargin = top < 0 ? 0
                            : (top > mHeightPadding ? mHeightPadding
                            : top);

                    setLayoutParams(layoutParams);

                    // The reference point moves with the view, so each move event adds only the
                    // change since the last one.
                    mRawX = event.getRawX();
                    mRawY = event.getRawY();
                    return true;
                }

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener is kept here rather than passed to View, so clicks come only from the tap
        // test in onTouchEvent.
        this.mOnClickListener = onClickListener;
    }

}
