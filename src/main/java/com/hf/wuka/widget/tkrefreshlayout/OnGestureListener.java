/*
 * Gesture callbacks for touch down, touch up, fling and scroll; the up callback also says whether
 * it is secondary.
 */
package com.hf.wuka.widget.tkrefreshlayout;

import android.view.MotionEvent;

public interface OnGestureListener {
    void onDown(MotionEvent e);
    void onUp(MotionEvent e, boolean isSecondary);
    void onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY);
    void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY);
}
