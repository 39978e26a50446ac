/*
 * Robolectric tests of password recovery, reached from the login screen by open(). Each test seeds
 * an account with Ui.account, fills the form with Ui helpers and reads error texts with
 * Ui.tapForAlert. The SMS code comes from the shared backend handle. Each test then logs in
 * through BackendFixture.logIn to show which password the account holds afterwards.
 */
package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.user.ForgetPasswordActivity;
import com.hf.wuka.ui.user.UpdatePwdFinishActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten login password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * Shared by all tests and set once in startBackend; lastCode reads from it the code sent to a
     * phone.
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Before
    public void guideSeen() {
        // Clears the first-run flag so that Ui.launch reaches the login screen and not the guide.
        MyApplication.setWelcomefirst(false);
    }

    private static Activity open() throws Exception {
        Activity login = Ui.launch();
        // The login screen asks for permissions when it opens, so they are answered before
        // anything is tapped.
        LoginTest.answerPermissions(login);
        Ui.tap(login, R.id.login_forget_pwd);
        Intent intent = shadowOf(login).getNextStartedActivity();
        Ui.assertStarts(ForgetPasswordActivity.class, intent);
        // Builds the recovery screen from the intent the login screen started, rather than by
        // class.
        return BackendFixture.start(intent);
    }

    @Test
    public void resetWithSmsCodeThenLogInWithTheNewPassword() throws Exception {
        Ui.account("13722800011", "abc12345");
        Activity forget = open();
        Ui.type(forget, R.id.forgetpwd_phone, "13722800011");
        Ui.tap(forget, R.id.forgetpwd_get_code);
        // Waits for both the issued code and the countdown text, so the app has handled the reply
        // before the code is typed.
        BackendFixture.waitFor(() -> backend.lastCode("13722800011") != null
                && Ui.text(forget, R.id.forgetpwd_get_code).endsWith("秒后重新获取"));
        Ui.type(forget, R.id.forgetpwd_input_code, backend.lastCode("13722800011"));
        Ui.type(forget, R.id.forgetpwd_newPassword, "new12345");
        Ui.type(forget, R.id.forgetpwd_twoPassword, "new12345");
        Ui.tap(forget, R.id.affirm);
        Intent done = Ui.next(forget);
        Ui.assertStarts(UpdatePwdFinishActivity.class, done);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        // Success both starts the finish screen and closes the recovery screen.
        assertTrue(forget.isFinishing());
        Activity finish = BackendFixture.start(done);
        Ui.tap(finish, R.id.user_login_btn);
        assertTrue(finish.isFinishing());

        // The new password now logs in, so the reset reached the backend.
        assertTrue(BackendFixture.logIn("13722800011", "new12345") instanceof MainActivity);
    }

    @Test
    public void refusesUnknownPhoneWrongCodeAndMismatchedPasswords() throws Exception {
        Ui.account("13722800012", "abc12345");
        Activity forget = open();
        assertEquals("请输入手机号", Ui.tapForAlert(forget, R.id.forgetpwd_get_code));
        Ui.type(forget, R.id.forgetpwd_phone, "13722800019");
        // 13722800019 was never seeded, so the backend refuses to send a code.
        assertEquals("该手机号未注册", Ui.tapForAlert(forget, R.id.forgetpwd_get_code));
        Ui.type(forget, R.id.forgetpwd_phone, "13722800012");
        Ui.type(forget, R.id.forgetpwd_input_code, "000000");
        Ui.type(forget, R.id.forgetpwd_newPassword, "new12345");
        Ui.type(forget, R.id.forgetpwd_twoPassword, "new12346");
        // Mismatched passwords are caught before the code is checked: "000000" is wrong here too,
        // but the mismatch is what gets reported.
        assertEquals("两次密码输入不相同", Ui.tapForAlert(forget, R.id.affirm));
        Ui.type(forget, R.id.forgetpwd_twoPassword, "new12345");
        // With the passwords matching, the wrong code is reported next.
        assertEquals("验证码错误", Ui.tapForAlert(forget, R.id.affirm));
        // The refused attempts leave the old password working.
        assertTrue(BackendFixture.logIn("13722800012", "abc12345") instanceof MainActivity);
    }
}
