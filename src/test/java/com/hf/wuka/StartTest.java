/*
 * Robolectric tests of where the app goes on start-up, driven from the manifest's launcher
 * activity. launch() builds that activity, lets two seconds of main-looper time pass so the splash
 * can finish, and returns the intent it started. Between calls, the first test changes
 * MyApplication's static settings, so each launch routes by the state set just before it. The
 * second test swipes the guide's flipper to its last page and checks that its button leads to
 * login.
 */
package com.hf.wuka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.hf.wuka.ui.mine.GestureVerifyActivity;
import com.hf.wuka.ui.user.GuideActivity;
import com.hf.wuka.ui.user.Login_Activity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start routing from the launcher, the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the whole class, before any test.
        BackendFixture.start();
    }

    /** Starts the launcher from the manifest and returns the intent of the screen it routes to. */
    static Intent launch() throws Exception {
        // The launcher is found through the package manager rather than by class, so these tests
        // follow whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Routing happens after a delay, so two seconds of virtual time are run; a longer delay
        // would leave the splash unfinished and fail the assertion below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("splash finishes", welcome.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each launch reads
        // only its own routing.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void firstStartShowsGuideThenLaterStartsGoToLoginOrGestureUnlock() throws Exception {
        // With the first-run flag left at its default, the splash routes to the guide.
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());

        MyApplication.setWelcomefirst(false);
        // Once the guide has been seen and no gesture lock is set, routing goes to the password
        // login.
        assertEquals(Login_Activity.class.getName(), launch().getComponent().getClassName());

        MyApplication.setPhone("13800000000");
        // The lock is switched on for the same phone stored just above; the phone and the lock
        // flag are both needed for the unlock route.
        MyApplication.setGestureLockOn("13800000000", true);
        Intent unlock = launch();
        assertEquals(GestureVerifyActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("login", unlock.getStringExtra("from"));
    }

    @Test
    public void guideButtonOnLastPageOpensLogin() throws Exception {
        // The guide is built from the routed intent; this expects the first-run route, so launch()
        // must still return the guide here.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch()).setup().get();
        ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.flipper);
        View button = guide.findViewById(R.id.btn_toLogin);
        // Two swipes move from page 0 to page 2, and the button stays hidden on pages 0 and 1.
        for (int page = 0; page < 2; page++) {
            assertFalse(button.isShown());
            swipeLeft(flipper);
        }
        assertEquals(2, flipper.getDisplayedChild());
        assertTrue(button.isShown());
        button.performClick();

        assertEquals(Login_Activity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Clicking the button clears the first-run flag, which is why the launch on the next line
        // reaches login.
        assertFalse(MyApplication.isWelcomefirst());
        assertEquals(Login_Activity.class.getName(), launch().getComponent().getClassName());
    }

    private static void swipeLeft(View v) {
        // A press at x=300 and a release at x=100, 100 ms later on the same row, give a 200-pixel
        // move to the left.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 200, 0));
    }
}
