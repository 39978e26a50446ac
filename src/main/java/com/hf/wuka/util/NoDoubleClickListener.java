/*
 * Subclasses override onNoDoubleClick; onClick passes a click on only when a full delay has
 * elapsed since the last accepted one, so ignored clicks don't extend the wait.
 */
package com.hf.wuka.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 1 秒的点击被忽略，有效点击交给 onNoDoubleClick
 */
public class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts one full delay in the past, so the first click always passes, even shortly after boot
     * when elapsedRealtime is small.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }
}
