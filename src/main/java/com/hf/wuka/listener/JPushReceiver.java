/*
 * Handles JPush custom messages only. A non-empty message that parses as a JSON object containing
 * status goes to the listener that MyApplication holds, and is dropped when none is set. Any other
 * text raises the app's notice counter, becomes the notice message, and pings MainActivity's
 * handler when that activity exists and is not finishing.
 */
package com.hf.wuka.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush 自定义消息：收款结果（含 status、money 的 JSON）交给扫码收款界面的监听器，
 * 其他消息记为通知，由 MainActivity 弹出（不在前台时等 onResume 再弹）。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions are ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (message == null || message.equals("")) {
            return;
        }
        MyApplication app = MyApplication.getInstance();
        if (isPayResult(message)) {
            CodeResultReceiverListener listener = app.getCodeResultListener();
            if (listener != null) {
                listener.onResult(message);
            }
            return;
        }
        // Counter and message are updated even when MainActivity is absent, so the notice stays
        // stored for it.
        app.setNoticeNo(app.getNoticeNo() + 1);
        app.setNoticeMsg(message);
        if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
            MainActivity.handler.sendEmptyMessage(0);
        }
    }

    private boolean isPayResult(String message) {
        try {
            // Plain text that fails to parse, a JSON array, or an object without status all count
            // as not a payment result.
            Object json = JSON.parse(message);
            return json instanceof JSONObject && ((JSONObject) json).containsKey("status");
        } catch (RuntimeException e) {
            return false;
        }
    }
}
