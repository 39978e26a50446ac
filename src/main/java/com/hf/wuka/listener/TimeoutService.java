/*
 * Started service: for an intent whose action extra is "timeout", it marks the user logged out,
 * closes every tracked activity and opens WelcomeActivity; for any other intent it only stops.
 */
package com.hf.wuka.listener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hf.wuka.MyApplication;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.user.WelcomeActivity;

/**
 * 后台或锁屏超时：需重新登录或手势解锁
 */
public class TimeoutService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "timeout".equals(intent.getStringExtra("action"))) {
            AppConfig.isLogin = false;
            MyApplication.finishActivity();
            Intent welcome = new Intent(this, WelcomeActivity.class);
            // Needed because the activity is started from a Service context.
            welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(welcome);
        }
        stopSelf();
        // Not sticky, so the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
