/*
 * Shows a splash screen for one second, then sends the user to the guide screen on first launch,
 * to gesture unlock when a saved phone has the gesture lock on, or else to login. During onCreate
 * it registers itself with the application's activity container and turns on a translucent status
 * bar on KitKat and later. It also starts a background request for the customer service phone and
 * reruns default channel setup when the stored version code differs from the current one.
 * Navigation goes through the handler: a delayed Runnable posts message 1, handleMessage calls
 * goToNextPage, and that starts the next activity and finishes this one.
 */
package com.hf.wuka.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.entity.User;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.util.Logs;
import com.hf.wuka.util.common.HardWareUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class WelcomeActivity extends Activity {
    /**
     * Set in onCreate and used by goToNextPage as the Intent context and as the activity it
     * finishes.
     */
    public static WelcomeActivity instance = null;
    private static final String TAG = "WelcomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_welcome_layout);
        instance = this;
        //		本地的activity添加到管理容器中
        MyApplication.getInstance().addActivity(this);
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            //设置充满整个屏幕
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        customerPhone();
        // A stored version code that differs from the current one means this is the first run of a
        // new install or upgrade, so the default channels are set up again and the first-dialog
        // flag is reset.
        if (MyApplication.instance.getSVerionCode() != MyApplication.instance
                .getVersionCode()) {
            GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), instance).initDefaultChannel();
            MyApplication.setFirstDialog(false);
        }
        // Stored after the comparison so the block above runs once per version; writing it first
        // would make the two values always equal.
        MyApplication.instance.setSVerionCode(MyApplication.instance
                .getVersionCode());

        // Navigation waits one second and does not wait for the phone request above, which may
        // finish before or after the screen changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1000);

    }

    /**
     * The request is asynchronous. On success the response is parsed as a JSON object. A non-empty
     * CustomerPhone replaces the saved number. A missing or empty one keeps the old number,
     * turning null into "" so later reads get a string. The user is saved in every success case.
     */
    private void customerPhone() {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Log.d(TAG, "客服电话" + data);
                User user = User.load();
                JSONObject object = JSONObject.parseObject(data);
                String customerPhone = (String) object.get("CustomerPhone");
                if (customerPhone != null && !("".equals(customerPhone))) {
                    user.setCustomerPhone(customerPhone);
                } else {
                    if (user.getCustomerPhone() == null) {
                        user.setCustomerPhone("");
                    }
                }
                user.save();

            }
        }).customerservicephoneRequest();
    }

    /**
     * handleMessage ignores msg.what, so any message sent here navigates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            goToNextPage();
        }
    };

    //	进入下个界面
    public void goToNextPage() {
        boolean first = MyApplication.isWelcomefirst();
        Logs.i(TAG, "first = " + first);
        if (first) {//第一次进入引导界面
            Intent intent = new Intent(instance, GuideActivity.class);
            startActivity(intent);
        } else {
            //手势解锁是否开启
            boolean lockOn = false;
            // The gesture lock is checked only for a saved, non-empty phone; with no phone lockOn
            // stays false and login is shown.
            String phone = MyApplication.getPhone();
            if (phone != null && !phone.equals("")) {
                lockOn = MyApplication.getGestureLockOn(phone);
            }
            if (lockOn) {
                Intent intent = new Intent(instance, GestureVerifyActivity.class);
                intent.putExtra("from", "login");
                startActivity(intent);
            } else {
                Intent intent = new Intent(instance, Login_Activity.class);
                startActivity(intent);
            }
        }

        // Finishing the splash keeps Back from returning to it from the next screen.
        instance.finish();
    }

    private URL url = null;
    private HttpURLConnection con = null;


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the JPush SDK; it is paired with the onPause call below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private TextView versionName;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash within its second cancels the pending navigation.
        handler.removeCallbacksAndMessages(null);
    }


}
