/*
 * Robolectric tests of registration, both from the login screen and face to face from the main
 * screen's share tab, and of the agreement page. openFromLogin places the device, waits for a
 * location, and opens the register screen for a result. fill enters the name and phone, asks for a
 * code, waits for the app's reply and types the code the backend issued. The tests check the
 * address texts, the order of the form's checks and the result handed back to the login screen.
 */
package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.user.RegisterActivity;
import com.hf.wuka.ui.user.RegisterUrlActivity;
import com.hf.wuka.ui.user.UrlActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register (from the login screen and face to face from the share tab), agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Shared by all tests; lastCode gives the issued code and url the base of the agreement page.
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Before
    public void freshDevice() {
        MyApplication.setWelcomefirst(false);
        // Clears the stored address, so that each test waits for a location of its own.
        AppConfig.locationAddress = "";
    }

    /** Opens the register screen from the login screen once the device knows where it is. */
    private static Activity[] openFromLogin() throws Exception {
        Ui.placeDevice();
        Activity login = Ui.launch();
        LoginTest.answerPermissions(login);
        // The register screen shows the address known when it opens, so the location has to arrive
        // first.
        BackendFixture.waitFor(() -> !AppConfig.locationAddress.isEmpty());
        Ui.tap(login, R.id.register);
        // Started for a result, which later carries the new phone back to the login screen.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        Ui.assertStarts(RegisterActivity.class, intent);
        // Index 0 is the login screen, index 1 the register screen.
        return new Activity[]{login, BackendFixture.start(intent)};
    }

    private static void fill(Activity register, String phone, String password) throws Exception {
        Ui.type(register, R.id.register_realname, "王五");
        Ui.type(register, R.id.register_username, phone);
        Ui.tap(register, R.id.register_get_code);
        // the app's reply, not only the stand-in's code: a late reply would land on the next step
        BackendFixture.waitFor(() -> "验证码已成功发送，请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read only after the toast, so it is the one issued for this request.
        Ui.type(register, R.id.indentify_code, backend.lastCode(phone));
        Ui.type(register, R.id.register_password, password);
    }

    @Test
    public void registerFromLoginThenLogInWithTheNewAccount() throws Exception {
        Activity[] screens = openFromLogin();
        Activity login = screens[0];
        Activity register = screens[1];
        assertEquals("广东省深圳市南山区科技园", Ui.text(register, R.id.register_address));
        assertEquals("广东省深圳市南山区", AppConfig.shengshiqu);
        // These address and latitude values are the ones Ui.placeDevice is expected to produce.
        assertEquals("22.54", AppConfig.latitude);

        fill(register, "13722800001", "abc12345");
        assertEquals("验证码已成功发送，请注意查收!", ShadowToast.getTextOfLatestToast());
        // After two seconds the code button shows the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Ui.text(register, R.id.register_get_code).endsWith("秒后重新获取"));
        // The invitation code is typed by hand here; the share-tab path fills it in itself.
        Ui.type(register, R.id.belong_num, "10000000");
        Ui.tap(register, R.id.register_confirm);
        BackendFixture.waitFor(register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Returns the register screen's result to the login screen by hand, which fills in the new
        // phone from it.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK,
                shadowOf(register).getResultIntent());
        assertEquals("13722800001", Ui.text(login, R.id.login_account_edit));
        assertTrue(BackendFixture.logIn("13722800001", "abc12345") instanceof MainActivity);
    }

    @Test
    public void registerFaceToFaceFromTheShareTabUsesMyInvitationCode() throws Exception {
        Ui.placeDevice();
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        BackendFixture.waitFor(() -> !AppConfig.locationAddress.isEmpty());
        Ui.tap(main, R.id.ib_share_layout);
        Ui.tap(main, R.id.ll_registered);
        Activity register = BackendFixture.start(shadowOf(main).getNextStartedActivity());
        // The face-to-face screen carries the merchant's invitation code and locks the field.
        assertEquals("10000000", Ui.text(register, R.id.belong_num));
        assertFalse(register.findViewById(R.id.belong_num).isEnabled());

        fill(register, "13722800002", "abc12345");
        Ui.tap(register, R.id.register_confirm);
        BackendFixture.waitFor(register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesBadInputWrongCodeAndAnUnknownPlace() throws Exception {
        Activity register = openFromLogin()[1];
        // The checks come in this order: no phone, a phone already registered, no invitation code,
        // agreement not accepted, no digit in the password, Chinese characters in the password,
        // then the backend's code check.
        assertEquals("请输入手机号", Ui.tapForAlert(register, R.id.register_get_code));
        Ui.type(register, R.id.register_username, BackendFixture.MERCHANT);
        assertEquals("该手机号已注册", Ui.tapForAlert(register, R.id.register_get_code));
        Ui.type(register, R.id.register_username, "13722800003");
        Ui.type(register, R.id.register_realname, "王五");
        Ui.type(register, R.id.indentify_code, "000000");
        Ui.type(register, R.id.register_password, "abc12345");
        assertEquals("请输入邀请码", Ui.tapForAlert(register, R.id.register_confirm));
        Ui.type(register, R.id.belong_num, "10000000");
        // Tapping the selector unticks the agreement; the second tap ticks it again.
        Ui.tap(register, R.id.selector);
        assertEquals("请阅读并接受相关用户协议", Ui.tapForAlert(register, R.id.register_confirm));
        Ui.tap(register, R.id.selector);
        Ui.type(register, R.id.register_password, "abcdefgh");
        assertEquals("密码必须包含至少一个数字和字母!", Ui.tapForAlert(register, R.id.register_confirm));
        Ui.type(register, R.id.register_password, "abc123中文");
        assertEquals("密码不能包含中文,请用字母和数字组合", Ui.tapForAlert(register, R.id.register_confirm));
        Ui.type(register, R.id.register_password, "abc12345");
        assertEquals("验证码错误", Ui.tapForAlert(register, R.id.register_confirm));

        AppConfig.locationAddress = "";
        // The screen is rebuilt from its own intent with the address cleared, so the address is
        // read again when the screen opens.
        register = BackendFixture.start(register.getIntent());
        assertEquals("获取位置失败", Ui.text(register, R.id.register_address));
        Ui.type(register, R.id.register_realname, "王五");
        Ui.type(register, R.id.register_username, "13722800003");
        Ui.type(register, R.id.indentify_code, "000000");
        Ui.type(register, R.id.register_password, "abc12345");
        Ui.type(register, R.id.belong_num, "10000000");
        // The form is otherwise complete, so only the missing location blocks it.
        assertEquals("获取位置失败,请打开GPS定位!", Ui.tapForAlert(register, R.id.register_confirm));
    }

    @Test
    public void agreementPageComesFromTheBackend() throws Exception {
        Activity register = openFromLogin()[1];
        Ui.tap(register, R.id.registerProtocol);
        Intent intent = shadowOf(register).getNextStartedActivity();
        Ui.assertStarts(RegisterUrlActivity.class, intent);
        Activity page = BackendFixture.start(intent);
        assertEquals("注册协议", Ui.text(page, R.id.title_text));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is loaded from the backend at /nocardservice.jsp.
        assertEquals(backend.url() + "/nocardservice.jsp", url);
        // The page is also fetched directly, to check what the backend serves there.
        assertTrue(Ui.fetch(url).contains("注册协议"));

        // the same screen under its other name, opened without a page
        Activity empty = BackendFixture.start(new Intent(page, UrlActivity.class).putExtra("titleName", "使用说明"));
        // Opened without a page, the screen shows a failure dialog kept in AppConfig.dialog.
        assertEquals("加载失败", ((android.widget.TextView) AppConfig.dialog.findViewById(R.id.content_text)).getText().toString());
        AppConfig.dialog.findViewById(R.id.confirm_button).performClick();
        // Confirming the failure closes the screen.
        assertTrue(empty.isFinishing());
    }
}
