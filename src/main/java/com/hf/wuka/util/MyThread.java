/*
 * Thread form of the same countdown: while endThread is true it sleeps one second, decrements
 * total_time for each item with lottery status "2", sends message 2 once an item reaches zero, and
 * then sends message 1. Unlike MyRefreshTask, message 2 carries no item. setmData and setHandler
 * must come before endThread is set.
 */
package com.hf.wuka.util;

import android.os.Handler;

import com.hf.wuka.entity.ResultBeanData;

import java.util.List;

public class MyThread extends Thread {

    private List<ResultBeanData.GoodsInfoBean> mData;
    private boolean endThread;
    private Handler handler;

    @Override
    public void run() {
        int total_time = 0;
        // The interrupt flag is checked only between passes; an interrupt during sleep lands in
        // the catch below.
        while (!isInterrupted()) {
            if (endThread) {
                try {
                    Thread.sleep(1000);
                    for (int i = 0; i < mData.size(); i++) {
                        ResultBeanData.GoodsInfoBean bean = mData.get(i);
                        if (bean.getLottery_status().equals("2")) {
                            total_time = bean.getTotal_time();
                            if (total_time > 0) {
                                total_time--;
                            } else if (total_time == 0) {
                                total_time--;
                                // No bean is attached, so the handler cannot tell which item
                                // finished.
                                handler.sendEmptyMessage(2);
                            }
                            // Stores the new value back, so a 0 becomes -1 and this item sends
                            // message 2 only once.
                            bean.setTotal_time(total_time);
                        }
                    }
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt stops the thread, e.g. when the screen closes.
                    return;
                }
            }
        }
    }

    public boolean isEndThread() {
        return endThread;
    }

    public void setEndThread(boolean endThread) {
        this.endThread = endThread;
    }

    public List<ResultBeanData.GoodsInfoBean> getmData() {
        return mData;
    }

    public void setmData(List<ResultBeanData.GoodsInfoBean> mData) {
        this.mData = mData;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
