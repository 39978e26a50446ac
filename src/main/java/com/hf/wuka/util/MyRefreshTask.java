/*
 * Per-second TimerTask that, while endThread is true, counts down total_time for every goods item
 * whose lottery status is "2". When an item reaches zero it sends message 2 carrying that bean. At
 * the end of each run it sends message 1. setmData and setHandler must be called before a run with
 * endThread true, or run throws NullPointerException.
 */
package com.hf.wuka.util;

import android.os.Handler;
import android.os.Message;

import com.hf.wuka.entity.ResultBeanData;

import java.util.List;
import java.util.TimerTask;

public class MyRefreshTask extends TimerTask {

    private List<ResultBeanData.GoodsInfoBean> mData;
    /**
     * When false, each run does nothing, but the Timer keeps firing.
     */
    private boolean endThread;
    private Handler handler;



    @Override
    public void run() {
        int total_time = 0;

        if (endThread) {
            for (int i = 0; i < mData.size(); i++) {
                ResultBeanData.GoodsInfoBean bean = mData.get(i);
                if (bean.getLottery_status().equals("2")) {
                    total_time = bean.getTotal_time();
                    // Trace: 1 becomes 0 on one run. The next run sees 0, sends message 2 and
                    // stores -1. After that neither branch matches, so each item triggers message
                    // 2 only once.
                    if (total_time > 0) {
                        total_time--;
                    } else if (total_time == 0) {
                        total_time--;
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }
                    bean.setTotal_time(total_time);
                }
            }
            // Sent on every active run, even when no item was counting down.
            handler.sendEmptyMessage(1);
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
