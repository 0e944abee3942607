/*
 * A base FrameLayout for one meeting member's video tile. It turns a quick tap into a click
 * dispatch and handles requesting or cancelling that member's remote video frame, with a small
 * retry limit. Subclasses supply the GL view and decide what a click means. requestFrame and
 * cancelFrame share one retry counter, and obtainVideoFrameChange is the result callback: on
 * failure it retries the same operation, and on success it records the active state and resets the
 * counter.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingMember;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingService;

public abstract class AbstractFrame extends FrameLayout implements IVidyoFrame {

    private static final String TAG = "LaiDian.AbstractFrame";
    protected VideoMeetingMember mEmployee;
    /**
     * Shared by request and cancel, so a run of one can eat into the other's attempts; it is reset
     * to 0 on a success callback or when the cap is hit.
     */
    private int mRetryCounts = 0;
    private boolean mFrameActivate;

    public AbstractFrame(Context context) {
        super(context);
    }

    public AbstractFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long mTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "event: " + event.getAction());
        // ACTION_DOWN has to return true or no ACTION_UP is delivered to this view; every other
        // action goes to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                // Down at 1000 ms and up at 1250 ms gives 250 < 300, which counts as a click. The
                // mTime != 0 check drops an UP with no recorded DOWN, and >= 0 drops a clock that
                // ran backwards.
                if (mTime != 0L && (upTime - mTime) < 300 && (upTime - mTime) >= 0) {
                    dispatchOnClickListener();
                }
                break;
            default:
                return super.onTouchEvent(event);

        }
        return true;
    }

    protected abstract void dispatchOnClickListener();

    @Override
    public void requestFrame() {
        if(mEmployee == null) {
            return;
        }

        // Calls raise the counter 0→1→2→3, so the fourth call without a success in between logs,
        // resets to 0 and gives up.
        if (mRetryCounts >= 3) {
            Log.e(TAG, "requestFrame retryCounts " + mRetryCounts);
            mRetryCounts = 0;
            return;
        }
        mRetryCounts++;
        ECMeetingManager mgr = ECDevice.getECMeetingManager();
        if (mgr == null) {
            Log.e(TAG, "requestFrame fail mgr null");
            return;
        }
        if (mEmployee != null && mEmployee.enableFrame()) {
            int ret = VideoMeetingService.startRequestFrame(mEmployee, getGlView());
            Log.e(TAG, "requestFrame result=" + ret);
            // Any nonzero result other than -7 or -8 retries at once by recursion, which the
            // counter caps.
            if (ret != 0 && ret != -7 && ret != -8) {
                requestFrame();
            }
        } else {
            Log.e(TAG, "requestFrame fail ");
        }

    }

    @Override
    public boolean isFrameActivate() {
        return mFrameActivate;
    }

    @Override
    public void cancelFrame() {
        if(mEmployee == null) {
            return;
        }

        if (mRetryCounts >= 3) {
            Log.e(TAG, "cancelFrame retryCounts " + mRetryCounts);
            mRetryCounts = 0;
            return;
        }
        mRetryCounts++;
        int ret = VideoMeetingService.cancelRequestFrame(mEmployee);
        Log.d(TAG, "cancelFrame account " + mEmployee.getNumber() + " , ret " + ret);
    }

    @Override
    public void obtainVideoFrameChange(boolean isRequest, boolean success, String target) {
        Log.i(TAG, " obtainVideoFrameChange account " + target + " , Result " + success);
        if (!success) {
            if (isRequest) {
                Log.e(TAG, " retryRequestFrame account " + target);
                requestFrame();
            } else {
                Log.e(TAG, " retryCancelFrame account " + target);
                cancelFrame();
            }
        } else {
            // True after a successful request and false after a successful cancel.
            mFrameActivate = isRequest;
            mRetryCounts = 0;
        }
    }

    protected abstract View getGlView();

}
