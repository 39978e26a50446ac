/*
 * Turns the system screen broadcasts into ScreenStateListener calls: requestScreenStateUpdate
 * registers one receiver on the given Context, stopScreenStateUpdate unregisters it, and the
 * receiver reads the current listener at delivery time. A static helper also reports whether the
 * app's own process has left the foreground.
 */
package com.hf.wuka.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

/**
 * 监听屏幕亮/灭（解锁视为亮屏）并回调 ScreenStateListener
 */
public class ScreenObserver {

    private Context context;
    private ScreenStateListener listener;
    private BroadcastReceiver receiver;

    public ScreenObserver(Context context) {
        this.context = context;
    }

    /**
     * 开始监听，同一时间只保留一个 listener
     */
    public void requestScreenStateUpdate(ScreenStateListener listener) {
        this.listener = listener;
        // Already registered: only the listener is swapped, so repeat calls never register a
        // second receiver.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ScreenObserver.this.listener == null) {
                    return;
                }
                // Unlocking counts as screen-on, so turning the screen on and then unlocking can
                // give two onScreenOn calls.
                if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                    ScreenObserver.this.listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    ScreenObserver.this.listener.onScreenOff();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 停止监听
     */
    public void stopScreenStateUpdate() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so a later requestScreenStateUpdate registers again instead of returning
            // early.
            receiver = null;
        }
        listener = null;
    }

    /**
     * 应用是否已退到后台：本应用进程不再处于前台时为 true
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // No process list is treated as background.
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package is checked, and only IMPORTANCE_FOREGROUND
            // counts as foreground; a merely visible process returns true.
            if (process.processName.equals(packageName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
