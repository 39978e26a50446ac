/*
 * Lets the user switch the gesture lock and its trail display on or off, with both settings stored
 * per user phone number through MyApplication. Two SwitchView controls are created at start from
 * the stored flags and added to their containers, and the lock switch also shows or hides the
 * trail and reset rows. Turning the lock on with no stored pattern opens GestureEditActivity for a
 * result, and onActivityResult switches the lock back off if that screen is cancelled.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.widget.gestrue.SwitchView;

public class ManageGesturePwdActivity extends BaseActivity {
    private ManageGesturePwdActivity instance;
    private SwitchView switchOne, switchTwo = null;

    /**
     * 滑动框的布局
     */
    @Bind(R.id.gesture_layoutLock)
    LinearLayout gestrue_layoutLock;
    /**
     * 开启手势密码
     */
    @Bind(R.id.gesture_show_layout)
    RelativeLayout gestrue_show_layout;
    /**
     * 滑动框的布局
     */
    @Bind(R.id.gesture_show_layoutTrail)
    LinearLayout gestrue_show_layoutTrail;
    /**
     * 重设手势密码
     */
    @Bind(R.id.edit_gesture_layout)
    RelativeLayout edit_gesture_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_managegestruepwd_layout);
        instance = this;
        ButterKnife.bind(instance);
        // Both flags are read for the user loaded from storage, so the switches reflect that
        // user's own settings.
        boolean lockOn = MyApplication.getGestureLockOn(User.load().getPhone());
        boolean trailOn = MyApplication.getGestureTrailOn(User.load().getPhone());

        /**
         * 滑动条
         */
        switchOne = new SwitchView(this, lockOn, "lock");
        // Tags "1" and "2" tell the two switches apart; the "lock" and "trail" strings passed in
        // above go to SwitchView itself.
        switchOne.setTag("1");
        switchTwo = new SwitchView(this, trailOn, "trail");
        switchTwo.setTag("2");
        gestrue_layoutLock.addView(switchOne);
        gestrue_show_layoutTrail.addView(switchTwo);

        switchOne.setChecked(lockOn);
        switchTwo.setChecked(trailOn);

        // With the lock off, neither the trail row nor the reset row is shown.
        if (!lockOn) {
            gestrue_show_layout.setVisibility(View.GONE);
            edit_gesture_layout.setVisibility(View.GONE);
        }

        /**
         * 手势密码开启与否
         */
        switchOne.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Switching the lock on also turns the trail on, both in storage and on the second
                // switch.
                if (isChecked) {
                    MyApplication.setGestureLockOn(User.load().getPhone(), true);
                    MyApplication.setGestureTrailOn(User.load().getPhone(), true);
                    gestrue_show_layout.setVisibility(View.VISIBLE);
                    edit_gesture_layout.setVisibility(View.VISIBLE);
                    switchTwo.changeChecked(true);
                    // A null or empty stored pattern means none has been drawn, so the edit screen
                    // is opened with request code 1, which onActivityResult checks.
                    if (MyApplication.getLockPwd(User.load().getPhone()) == null || MyApplication.getLockPwd(User.load().getPhone()).equals("")) {
                        Intent i = new Intent(instance, GestureEditActivity.class);
                        i.putExtra("from", "setting");
                        startActivityForResult(i, 1);
                    }
                } else {
                    // Only the lock flag is cleared; the stored trail flag is left as it was.
                    MyApplication.setGestureLockOn(User.load().getPhone(), false);
                    gestrue_show_layout.setVisibility(View.GONE);
                    edit_gesture_layout.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 手势轨迹是否开启
         */
        switchTwo.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                MyApplication.setGestureTrailOn(User.load().getPhone(), isChecked);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED means no pattern was drawn, so the lock is switched back off
        // and both entries are hidden. The trail flag set when the switch was turned on is left as
        // it is.
        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {
                MyApplication.setGestureLockOn(User.load().getPhone(), false);
                switchOne.changeChecked(false);
                edit_gesture_layout.setVisibility(View.GONE);
                gestrue_show_layout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 用户点击重置密码的按钮
     *
     * @param v 视图
     */
    @OnClick(R.id.edit_gesture_layout)
    public void gestureOpen(View v) {
        // Opens the verify screen marked "change" without waiting for a result, so nothing on this
        // screen updates when it returns.
        Intent i = new Intent(instance, GestureVerifyActivity.class);
        i.putExtra("from", "change");
        instance.startActivity(i);
    }

}
