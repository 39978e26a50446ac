/*
 * Robolectric tests of the login screen. answerPermissions is shared with other test classes: it
 * answers the screen's start-up permission request and discards the intent that request started.
 * One test goes from the first login through the gesture offer and the pattern editor to the main
 * screen, then checks the remembered password on a new screen. The other test walks through each
 * input check, the denied-permission path and the backend's refusal.
 */
package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.mine.GestureEditActivity;
import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.ui.user.Login_Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Log in (permission step, first-login gesture offer, remember password, customer service). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    @Before
    public void guideSeen() {
        MyApplication.setWelcomefirst(false);
        // Clears the login flag so that a success is seen only through this test's login.
        AppConfig.isLogin = false;
    }

    /** Answers the login screen's permission request: everything granted except the given ones. */
    static void answerPermissions(Activity login, String... denied) {
        // Reads the request the screen made when it opened, so the screen must already be created.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // One answer for each requested permission, in the same order.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String p = request.requestedPermissions[i];
            // With no denied names, every permission is granted.
            results[i] = Arrays.asList(denied).contains(p) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                // The grant is also recorded on the application, so that later permission checks
                // by the app see it and not only this callback.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
            }
        }
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the system's permission dialog is answered: its intent is no screen of the app's
        shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void firstLoginOffersGestureThenOpensMainAndRemembersPassword() throws Exception {
        Activity login = Ui.launch();
        assertTrue(login instanceof Login_Activity);
        answerPermissions(login);
        // The customer service number shown is the one the dial intent below must carry.
        assertEquals("客服电话:4000000000", Ui.text(login, R.id.login_callService));
        Ui.tap(login, R.id.login_callService);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        Ui.type(login, R.id.login_account_edit, BackendFixture.MERCHANT);
        Ui.type(login, R.id.login_password_edit, BackendFixture.MERCHANT_PASSWORD);
        // Ticks remember-password, which the end of the test checks on a new login screen.
        Ui.tap(login, R.id.rememberTheassword);
        Ui.tap(login, R.id.user_login_btn);
        // Login answers asynchronously; waiting for the confirm button means the offer dialog is
        // showing, not an earlier dialog.
        BackendFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_mConfirm) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("首次登陆是否设置手势", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        // The login flag is already set while the gesture offer is open.
        assertTrue(AppConfig.isLogin);
        offer.findViewById(R.id.btn_mConfirm).performClick();

        // The editor is started for a result, so the result must reach the login screen before it
        // goes on.
        Intent editIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        Ui.assertStarts(GestureEditActivity.class, editIntent);
        Activity edit = BackendFixture.start(editIntent);
        // Three points are refused and the editor stays open.
        Ui.draw(edit, 1, 2, 3);
        assertFalse("three points are too few", edit.isFinishing());
        Ui.draw(edit, 1, 2, 3, 6, 9);
        // The same five points drawn twice, which sets the pattern and confirms it, finish the
        // editor with RESULT_OK.
        Ui.draw(edit, 1, 2, 3, 6, 9);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not hand the result back by itself, so it is delivered here; only then
        // does the login screen start the main screen.
        shadowOf(login).receiveResult(editIntent, Activity.RESULT_OK, null);
        Ui.assertStarts(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());

        // the next start asks for the pattern; the login screen keeps the remembered password
        assertTrue(Ui.launch() instanceof GestureVerifyActivity);
        // A fresh login screen shows the remembered account and password.
        Login_Activity again = (Login_Activity) BackendFixture.start(new Intent(login, Login_Activity.class));
        assertEquals(BackendFixture.MERCHANT, Ui.text(again, R.id.login_account_edit));
        assertEquals(BackendFixture.MERCHANT_PASSWORD, Ui.text(again, R.id.login_password_edit));
    }

    @Test
    public void loginChecksInputPermissionsAndTheBackendsAnswer() throws Exception {
        Activity login = Ui.launch();
        // Only fine location is denied, which brings up the location dialog read next.
        answerPermissions(login, android.Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("请打开定位权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        Ui.type(login, R.id.login_account_edit, BackendFixture.MERCHANT);
        Ui.type(login, R.id.login_password_edit, BackendFixture.MERCHANT_PASSWORD);
        // With a permission still denied, login is refused before the input is checked.
        assertEquals("请授予xx[定位]，[相机]，[SD卡读写]权限！", Ui.tapForAlert(login, R.id.user_login_btn));

        // A new screen with every permission granted.
        login = BackendFixture.start(new Intent(login, Login_Activity.class));
        answerPermissions(login);
        // the clear icon at the end of the phone field empties both fields
        Ui.type(login, R.id.login_account_edit, BackendFixture.MERCHANT);
        Ui.type(login, R.id.login_password_edit, BackendFixture.MERCHANT_PASSWORD);
        EditText account = (EditText) login.findViewById(R.id.login_account_edit);
        // A release one pixel inside the right padding edge, at half the height, lands on the
        // clear icon at the end of the field.
        account.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                account.getWidth() - account.getPaddingRight() - 1, account.getHeight() / 2f, 0));
        assertEquals("", Ui.text(login, R.id.login_password_edit));
        assertEquals("账号不能为空", Ui.tapForAlert(login, R.id.user_login_btn));
        // Ten digits are too short for a phone number.
        Ui.type(login, R.id.login_account_edit, "1380000000");
        assertEquals("请输入正确的手机号", Ui.tapForAlert(login, R.id.user_login_btn));
        Ui.type(login, R.id.login_account_edit, BackendFixture.MERCHANT);
        assertEquals("密码不能为空", Ui.tapForAlert(login, R.id.user_login_btn));
        Ui.type(login, R.id.login_password_edit, "abc中文123");
        assertEquals("密码不能包含中文,请用字母和数字组合", Ui.tapForAlert(login, R.id.user_login_btn));
        Ui.type(login, R.id.login_password_edit, "abc999");
        // The input passes the local checks and the backend refuses the password; the field is
        // then emptied and the screen stays open.
        assertEquals("密码错误", Ui.tapForAlert(login, R.id.user_login_btn));
        assertEquals("", Ui.text(login, R.id.login_password_edit));
        assertFalse(AppConfig.isLogin);
        assertFalse(login.isFinishing());
    }
}
