/*
 * Shows short Toasts from any thread: calls already on the main looper show at once, and others
 * are posted to it, since a Toast needs a Looper thread.
 */
package com.hf.wuka.util.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hf.wuka.MyApplication;

/**
 * 短提示，使用应用 Context，可在任意线程调用
 */
public class Toasts {

    /**
     * Bound to the main looper so background callers can hand the Toast over.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Toasts() {
    }

    public static void showText(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
