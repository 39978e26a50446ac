/*
 * Counts down on the Timer thread: each run formats the remaining seconds, posts the text to the
 * main thread for the attached TextView, then decrements or, once zero has been shown, cancels
 * itself.
 */
package com.hf.wuka.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;
import java.util.TimerTask;

/**
 * 倒计时任务：每次 run 减少一秒并把剩余时间（时:分:秒）显示在 time_tv 上，到 0 时停止
 */
public class CountDownTask extends TimerTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private TextView time_tv;

    public CountDownTask(int seconds) {
        this.seconds = seconds;
    }

    public void setTime_tv(TextView time_tv) {
        this.time_tv = time_tv;
    }

    @Override
    public void run() {
        // Formatted before the decrement, so 3725 shows "01:02:05", and a start of n takes n + 1
        // runs, ending on 00:00:00.
        final String text = String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
        // Copied to a local so the posted update uses the view attached at this run, even if
        // setTime_tv changes it later.
        final TextView tv = time_tv;
        if (tv != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tv.setText(text);
                }
            });
        }
        if (seconds <= 0) {
            cancel();
        } else {
            seconds--;
        }
    }
}
