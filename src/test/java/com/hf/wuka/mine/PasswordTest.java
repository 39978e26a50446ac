/*
 * Drives the settings password hub against the started backend. The first test changes the login
 * password, tries a wrong old password and a mismatched confirmation, then unlocks by gesture. The
 * second test sets, changes and SMS-recovers the payment password, then has the rate screen's
 * keypad take it. hub walks from the Mine tab through settings to the hub and builds the hub from
 * the intent settings started, so a test keeps its controller. submit fills id/text pairs and taps
 * the shared submit button, so each screen is reused across attempts and fields typed earlier stay
 * filled.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.ui.setting.Setting_Managepwd;
import com.hf.wuka.ui.user.Login_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The password hub, the login password, the payment password in its three modes. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /**
     * Robolectric only records the intent that settings starts, so the hub activity is built and
     * set up from it here. The controller is returned so a caller can drive the hub's lifecycle,
     * as the pay-password test does.
     */
    private static ActivityController<Setting_Managepwd> hub(String phone) throws Exception {
        Activity settings = Mine.openFromMine(Mine.mineTab(phone, Mine.PASSWORD), R.id.user_info_setting_layout);
        settings.findViewById(R.id.user_back_password_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(Setting_Managepwd.class, intent).setup();
    }

    /** Fills the fields (id, text, id, text...) and taps submit. */
    private static void submit(Activity screen, Object... fields) {
        // Arguments come as (view id, text) pairs and the loop steps by two. An odd count
        // therefore ends in an index error on the last id.
        for (int i = 0; i < fields.length; i += 2) {
            Mine.type(screen, (Integer) fields[i], (String) fields[i + 1]);
        }
        Mine.tap(screen.findViewById(R.id.modify_pwd_submit));
    }

    @Test
    public void changedLoginPasswordLogsInAndUnlocksByGesture() throws Exception {
        String phone = Mine.register(Mine.ROOT_CODE, "改密");
        Activity change = Mine.open(hub(phone).get(), R.id.setting_setlogin_password);

        submit(change, R.id.password_old, "wrong123", R.id.modify_pwd_new, "newpass1", R.id.modify_pwd_confirm, "newpass1");
        assertEquals("原密码错误", Mine.dialogText());
        // Only the named fields are retyped here. The new-password field still holds newpass1 from
        // the previous attempt, so newpass2 makes the confirmation differ.
        submit(change, R.id.password_old, Mine.PASSWORD, R.id.modify_pwd_confirm, "newpass2");
        assertEquals("两次密码输入不相同", Mine.dialogText());
        // The old password typed in the previous attempt is still in place. Matching new and
        // confirm fields lets this change go through.
        submit(change, R.id.modify_pwd_new, "newpass1", R.id.modify_pwd_confirm, "newpass1");
        Mine.waitFor(change::isFinishing);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        Activity done = Mine.next(change);
        assertEquals(Login_Activity.class, Mine.open(done, R.id.user_login_btn).getClass());
        // The backend now refuses the old password.
        assertEquals("密码错误", Mine.logInReply(phone, Mine.PASSWORD).getString("resultReason"));

        // the gesture unlock logs in with the password the app keeps
        MyApplication.setLockPwd(phone, "1478");
        MyApplication.setGestureLockOn(phone, true);
        Activity unlock = BackendFixture.start(new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class)
                .putExtra("from", "login"));
        // The drawn cells 1, 4, 7, 8 match the lock password 1478 stored above. Unlocking
        // succeeds, so the screen finishes and starts the main activity.
        Mine.draw(unlock, 1, 4, 7, 8);
        Mine.waitFor(unlock::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordIsSetChangedWithTheOldOneRecoveredBySmsAndTakenByTheKeypad() throws Exception {
        String phone = Mine.register(Mine.ROOT_CODE, "支付");
        Mine.verify(phone, "王五");
        ActivityController<Setting_Managepwd> hubScreen = hub(phone);
        Activity hub = hubScreen.get();
        // Before any payment password is set, the hub shows the not-set marker and hides the
        // success marker.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.paymentpas_no).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.paymentpas_success).getVisibility());

        Activity set = Mine.open(hub, R.id.setting_paymentpas);
        assertEquals("设置支付密码", Mine.text(set, R.id.tv_title));
        submit(set, R.id.modify_pwd_new, "111111", R.id.modify_pwd_confirm, "111112");
        assertEquals("两次密码输入不相同", Mine.dialogText());
        submit(set, R.id.modify_pwd_new, "111111", R.id.modify_pwd_confirm, "111111");
        Mine.waitFor(set::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The hub is cycled through pause and resume before the check, so its markers are read
        // after the password has been set.
        hubScreen.pause().resume();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.paymentpas_success).getVisibility());

        Activity modify = Mine.open(hub, R.id.setting_setgestrue_paymentpas);
        submit(modify, R.id.mpassword_yuan_num, "222222", R.id.modify_pwd_new, "333333", R.id.modify_pwd_confirm, "333333");
        assertEquals("原支付密码错误", Mine.dialogText());
        // Only the old password is retyped; the new and confirm fields keep 333333 from the
        // refused attempt.
        submit(modify, R.id.mpassword_yuan_num, "111111");
        Mine.waitFor(modify::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());

        Activity recover = Mine.open(hub, R.id.setting_setgestrue_forgetpaymentpas);
        Mine.tap(recover.findViewById(R.id.modify_get_code));
        Mine.waitFor(() -> "验证码已成功发送，请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendFixture.start().lastCode(phone);
        // The wrong code is chosen to differ from the code the backend sent: 111111 when the sent
        // code is 000000, otherwise 000000.
        submit(recover, R.id.modify_pwd_original, code.equals("000000") ? "111111" : "000000",
                R.id.modify_pwd_new, "444444", R.id.modify_pwd_confirm, "444444");
        Mine.waitForDialog("验证码错误");
        submit(recover, R.id.modify_pwd_original, code);
        Mine.waitFor(recover::isFinishing);
        // The locally stored pay password is compared with the MD5 of the new digits.
        assertEquals(Mine.md5("444444"), User.load().getPaypass());

        // the payment keypad takes the new password: the upgrade request goes out and the server answers
        Activity rates = Mine.openFromMine(Mine.mineTab(phone, Mine.PASSWORD), R.id.queryrate);
        rates.findViewById(R.id.ll_manager).performClick();
        RateTest.typeOnKeypad("111111");
        // The old pay password 111111 is refused by the keypad request.
        assertEquals("密码错误", Mine.dialogText());
        rates.findViewById(R.id.ll_manager).performClick();
        RateTest.typeOnKeypad("444444");
        // With 444444 the request passes the password check, and the backend answers that this
        // newly registered account has too little balance.
        Mine.waitForDialog("可用余额不足");
    }
}
