/*
 * Thin wrappers over android.util.Log; the one-argument forms use the fixed tag "wuka" and the
 * two-argument forms take the caller's tag.
 */
package com.hf.wuka.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logs {

    private static final String TAG = "wuka";

    private Logs() {
    }

    /**
     * String.valueOf turns a null message into the text "null" in every method here.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
