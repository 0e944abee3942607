/*
 * A timer on the main thread: startTimer(delay) calls the callback after delay milliseconds and,
 * for a looping timer, again every delay for as long as the callback returns true; stopTimer stops
 * it.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ECTimerHandler {

    public interface CallBack {
        boolean onTimerExpired();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CallBack mCallBack;
    private final boolean mLooping;
    private long mDelay;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCallBack.onTimerExpired() && mLooping) {
                mHandler.postDelayed(this, mDelay);
            }
        }
    };

    public ECTimerHandler(CallBack callBack, boolean looping) {
        mCallBack = callBack;
        mLooping = looping;
    }

    public void startTimer(long delay) {
        stopTimer();
        mDelay = delay;
        mHandler.postDelayed(mTick, delay);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }
}
