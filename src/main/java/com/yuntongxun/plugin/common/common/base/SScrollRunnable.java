package com.yuntongxun.plugin.common.common.base;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Simple class used to animate scrolling between two Y values.
 *
 */
public class SScrollRunnable implements Runnable {

	/**
	 * Interface to define scroll相应
	 */
	public interface ScrollCallBack {
		/**
		 * @param y Y position
		 */
		public void ScrollTo(int y);
	}

	/** 默认的运行时间 */
	static final int ANIMATION_DURATION_MS = 220;
	/** 最大的运行时间 */
	static final int MAX_ANIMATION_DURATION_MS = 400;
	/** 每次更新时间 */
	static final int ANIMATION_FPS = 1000 / 60;

	/** 运行时间 */
	private int duration = ANIMATION_DURATION_MS;
	
	/** Y position动画开始 */
	private final int scrollFromY;

	/** Y position 动画结束得 */
	private final int scrollToY;

	/** Interpolator to Run the animation on */
	private final Interpolator interpolator;
	private final Handler handler;
	private ScrollCallBack callBack;
	
	private boolean continueRunning = true;

	/** 开始的时间 */
	private long startTime = -1L;

	/** The current Y position */
	private int currentY = -1;

	/**
	 * Create the Runnable. The animation takes
	 * {@value #MAX_ANIMATION_DURATION_MS} ms when toY exceeds fromY by more
	 * than 180, otherwise {@value #ANIMATION_DURATION_MS} ms.
	 *
	 * @param callBack Callback
	 * @param handler Handler
	 * @param fromY Position to start from
	 * @param toY Position to end at
	 */
	public SScrollRunnable(ScrollCallBack callBack, Handler handler, int fromY, int toY) {
		this.callBack = callBack;
		this.handler = handler;
		scrollFromY = fromY;
		scrollToY = toY;
		if (scrollToY - scrollFromY > 180){
			duration = MAX_ANIMATION_DURATION_MS;
		} else{
			duration = ANIMATION_DURATION_MS;
		}
		interpolator = new AccelerateDecelerateInterpolator();
	}

	@Override
    public void run() {
		if (callBack != null){
			/*
			 * startTime为-1，则代表没有开始运行
			 */
			if (startTime == -1L){
				startTime = System.currentTimeMillis();
			} else {
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

				final int deltaY = Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(normalizedTime / 1000f));
				currentY = scrollFromY - deltaY;
				callBack.ScrollTo(currentY);
			}
			// If we're not at the target Y, keep going...
			if (continueRunning && scrollToY != currentY) {
				// if we're not at the target Y, and we haven't
				// been told to stop, post another runnable for next frame
				handler.postDelayed(this, ANIMATION_FPS);
			}
		}

	}

	/**
	 * Stop running
	 * 停止运行
	 */
	public void stop() {
		continueRunning = false;
		handler.removeCallbacks(this);
	}

}
