/*
 * One stage of touch handling. The intercept, handle and dispatch methods each return a boolean,
 * and the finger down, up, fling and scroll callbacks receive the processed gesture data,
 * including velocities.
 */
package com.hf.wuka.widget.tkrefreshlayout.processor;

import android.view.MotionEvent;

public interface IDecorator {
    boolean interceptTouchEvent(MotionEvent ev);

    boolean dealTouchEvent(MotionEvent ev);

    boolean dispatchTouchEvent(MotionEvent ev);

    void onFingerDown(MotionEvent ev);

    void onFingerUp(MotionEvent ev, boolean isFling);

    void onFingerFling(MotionEvent downE, MotionEvent upE, float velocityX, float velocityY);

    void onFingerScroll(MotionEvent downE, MotionEvent currentE, float x, float y, float velocityX, float velocityY);
}
