/*
 * Robolectric tests of unlocking with a gesture pattern after a restart. Before each test, the
 * merchant logs in, stores the pattern "14789" and turns the lock on. All screens are then
 * finished and the login flag is cleared, so the next launch behaves like a new start. Each test
 * launches, draws points with Ui.draw, and checks the login flag, the lock flag and the screen
 * started next.
 */
package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.ui.user.Login_Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Unlock the app with the gesture pattern. */
@RunWith(RobolectricTestRunner.class)
public class GestureUnlockTest {
    /**
     * The account whose pattern every test sets and draws.
     */
    private static final String MERCHANT = BackendFixture.MERCHANT;

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /** An earlier session logged in and set the pattern 1-4-7-8-9; the app starts again. */
    @Before
    public void patternSetEarlier() throws Exception {
        MyApplication.setWelcomefirst(false);
        BackendFixture.logIn(MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        MyApplication.setLockPwd(MERCHANT, "14789");
        MyApplication.setGestureLockOn(MERCHANT, true);
        // Closes the screens and clears the login flag, so that only a right pattern can set it
        // again.
        MyApplication.finishActivity();
        AppConfig.isLogin = false;
    }

    @Test
    public void rightPatternLogsIn() throws Exception {
        Activity unlock = Ui.launch();
        assertTrue(unlock instanceof GestureVerifyActivity);
        // Points 1, 4, 7, 8, 9 spell the stored "14789".
        Ui.draw(unlock, 1, 4, 7, 8, 9);
        Ui.assertStarts(MainActivity.class, Ui.next(unlock));
        assertTrue(AppConfig.isLogin);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void threeWrongPatternsFallBackToPasswordLogin() throws Exception {
        Activity unlock = Ui.launch();
        Dialog before = ShadowDialog.getLatestDialog();
        Ui.draw(unlock, 1, 2, 3, 6);
        Ui.draw(unlock, 1, 4, 7, 8);
        // The first two wrong patterns leave the latest dialog unchanged.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // The right points in reverse order still count as wrong, making this the third miss.
        Ui.draw(unlock, 9, 8, 7, 4, 1);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("您已连续输错三次，请使用密码登录,并重置手势密码",
                ((TextView) alert.findViewById(R.id.content_text)).getText().toString());
        assertFalse(AppConfig.isLogin);
        // The third miss switches the lock off, which is why the later launch goes to the password
        // login.
        assertFalse(MyApplication.getGestureLockOn(MERCHANT));
        alert.findViewById(R.id.confirm_button).performClick();
        Ui.assertStarts(Login_Activity.class, shadowOf(unlock).getNextStartedActivity());
        assertTrue(Ui.launch() instanceof Login_Activity);
    }
}
