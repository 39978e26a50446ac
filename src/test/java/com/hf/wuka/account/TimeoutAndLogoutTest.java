/*
 * Robolectric tests of the five-minute idle timeout and of logging out from settings. appIn sets
 * the process list that the app reads to decide whether it is in front. The timeout test watches
 * the alarm queue as the screen turns off and on, and as settings stops and restarts. It then runs
 * TimeoutService with the alarm's intent and follows the restart to the gesture unlock. The logout
 * test cancels the exit dialog, then confirms it.
 */
package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.listener.TimeoutService;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.ui.setting.SettingActivity;
import com.hf.wuka.ui.user.Login_Activity;
import com.hf.wuka.ui.user.WelcomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** Idle timeout, log out. */
@RunWith(RobolectricTestRunner.class)
public class TimeoutAndLogoutTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    @Before
    public void guideSeen() {
        MyApplication.setWelcomefirst(false);
    }

    /**
     * Sets a single process entry for this package, either foreground or cached.
     */
    private static void appIn(boolean foreground) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void fiveMinutesAwayAsksForThePatternAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        MyApplication.setLockPwd(BackendFixture.MERCHANT, "14789");
        MyApplication.setGestureLockOn(BackendFixture.MERCHANT, true);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, Ui.settingsFrom(main)).setup();
        // The app counts as in front, so the screen-off broadcast below starts the timeout.
        appIn(true);

        // screen off in front of the user starts the clock, screen on stops it
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm is set 300000 ms (five minutes) ahead, within a 1000 ms tolerance.
        assertEquals(System.currentTimeMillis() + 300000, alarms.peekNextScheduledAlarm().triggerAtTime, 1000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // Screen on removes the pending alarm.
        assertNull(alarms.peekNextScheduledAlarm());

        // back within five minutes: nothing happens
        appIn(false);
        settings.pause().stop();
        // Leaving the app for the background also schedules the timeout, as an RTC_WAKEUP alarm.
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().type);
        appIn(true);
        settings.restart().resume();
        // Coming back to the front within the time cancels it.
        assertNull(alarms.peekNextScheduledAlarm());

        appIn(false);
        settings.pause().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Five minutes pass, but the test starts TimeoutService itself with the intent the alarm
        // carries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Robolectric.buildService(TimeoutService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
        assertFalse(AppConfig.isLogin);
        // The timeout logs out and finishes every screen, settings and main alike.
        assertTrue(settings.get().isFinishing());
        assertTrue(main.isFinishing());
        // The restart is started from the application, not from a screen.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Ui.assertStarts(WelcomeActivity.class, restart);
        Activity welcome = BackendFixture.start(restart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the lock on, the splash routes to the gesture unlock and not to login.
        Ui.assertStarts(GestureVerifyActivity.class, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() throws Exception {
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        Activity settings = BackendFixture.start(Ui.settingsFrom(main));
        Ui.tap(settings, R.id.user_exit_layout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出程序", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        // Cancel only closes the dialog and keeps the login.
        ask.findViewById(R.id.cancel_button).performClick();
        assertFalse(ask.isShowing());
        assertTrue(AppConfig.isLogin);

        Ui.tap(settings, R.id.user_exit_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirm clears the login flag, opens the login screen and closes settings.
        assertFalse(AppConfig.isLogin);
        Ui.assertStarts(Login_Activity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }
}
