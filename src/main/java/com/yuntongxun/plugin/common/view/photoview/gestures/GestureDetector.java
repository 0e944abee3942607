/*
 * Contract for a detector that takes motion events, reports whether it is scaling and notifies one
 * gesture listener.
 */
package com.yuntongxun.plugin.common.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
