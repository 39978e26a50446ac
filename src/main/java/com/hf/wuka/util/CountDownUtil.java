/*
 * Runs a CountDownTask on a new Timer, first at once and then every 1000 ms, optionally giving it
 * a TextView first; a TimerTask can be scheduled only once, so a second start on the same task
 * throws IllegalStateException.
 */
package com.hf.wuka.util;

import android.widget.TextView;

import java.util.Timer;

public class CountDownUtil {

    private CountDownTask task;

    private TextView time_tv;

    public CountDownUtil(CountDownTask task) {
        this.task = task;
    }

    public CountDownUtil(CountDownTask task, TextView time_tv) {
        this.task = task;
        this.time_tv = time_tv;
    }

    public void start() {

        Timer timer = new Timer();
        timer.schedule(task, 0, 1000);   //参数1计时器中执行的任务，参数2首次执行时间，参数3两次执行的间隔
    }

    /**
     * With the one-argument constructor time_tv is null, so the task receives null here.
     */
    public void startAtTextView() {

        Timer timer = new Timer();
        task.setTime_tv(time_tv);
        timer.schedule(task, 0, 1000);
    }
}
