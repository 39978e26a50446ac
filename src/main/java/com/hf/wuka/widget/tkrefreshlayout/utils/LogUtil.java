/*
 * Logging helper whose i method discards every message.
 */
package com.hf.wuka.widget.tkrefreshlayout.utils;

public class LogUtil {
    private static final boolean DEBUG = false;

    public static void i(String msg) {
    }

}
