/*
 * Tests the gesture lock settings under Robolectric. Each test logs in as the seeded merchant and
 * walks from the mine tab through settings to the gesture manage screen. It flips the lock switch
 * and draws patterns with Mine.draw, which sends one down, several move and one up touch event
 * across the pad's point views. Results are checked on the drawing screen's finishing state and
 * result code, on the visibility of the manage screen's rows and on the pattern and switches
 * MyApplication stores for the phone.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The gesture lock settings: switch on, draw a pattern twice, change it after drawing the old one. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * Every pattern and switch lookup in MyApplication below is keyed by this phone.
     */
    private static final String PHONE = BackendFixture.MERCHANT;

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /**
     * Opens the settings row of the mine tab, then the password screen, then the gesture entry,
     * and returns the gesture manage screen.
     */
    private static Activity gestureSettings() throws Exception {
        Activity settings = Mine.openFromMine(Mine.mineTab(PHONE, BackendFixture.MERCHANT_PASSWORD), R.id.user_info_setting_layout);
        return Mine.open(Mine.open(settings, R.id.user_back_password_layout), R.id.setting_setgestrue_password);
    }

    /**
     * The click goes to the lock row's first child, the switch itself, rather than to the row
     * container.
     */
    private static void switchLock(Activity manage) {
        ((ViewGroup) manage.findViewById(R.id.gesture_layoutLock)).getChildAt(0).performClick();
    }

    @Test
    public void switchOnDrawPatternTwiceThenChangeItAfterDrawingTheOldOne() throws Exception {
        Activity manage = gestureSettings();
        // With the lock still off, the row for changing the pattern stays hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.edit_gesture_layout).getVisibility());

        switchLock(manage);
        // Turning the lock on starts the drawing screen; next takes that started intent and
        // launches it.
        Activity edit = Mine.next(manage);
        // Points are numbered 1 to 9 row by row, so 1,2,3,6 runs along the top row, then down to
        // the middle right; a first drawing is only recorded, so the screen stays open.
        Mine.draw(edit, 1, 2, 3, 6);
        assertFalse(edit.isFinishing());
        Mine.draw(edit, 1, 2, 3, 6);
        // The same four points drawn again confirm the pattern: the screen finishes with RESULT_OK
        // and stores "1236" with lock and trail on.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("1236", MyApplication.getLockPwd(PHONE));
        assertTrue(MyApplication.getGestureLockOn(PHONE));
        assertTrue(MyApplication.getGestureTrailOn(PHONE));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.edit_gesture_layout).getVisibility());
        assertEquals("the trail switch stays reachable", View.VISIBLE,
                manage.findViewById(R.id.gesture_show_layout).getVisibility());
        ((ViewGroup) manage.findViewById(R.id.gesture_show_layoutTrail)).getChildAt(0).performClick();
        assertFalse(MyApplication.getGestureTrailOn(PHONE));

        // Changing the pattern first needs the current one drawn on a verify screen, which then
        // opens the new-pattern screen.
        Activity verify = Mine.open(manage, R.id.edit_gesture_layout);
        Mine.draw(verify, 1, 2, 3, 6);
        Activity change = Mine.next(verify);
        assertEquals("设置新手势密码", Mine.text(change, R.id.gesture_edit_title_txt));
        // A five-point pattern drawn twice replaces the stored one.
        Mine.draw(change, 7, 8, 9, 6, 3);
        Mine.draw(change, 7, 8, 9, 6, 3);
        assertTrue(change.isFinishing());
        assertEquals("78963", MyApplication.getLockPwd(PHONE));
    }

    @Test
    public void shortOrMismatchedDrawingsSaveNothingUntilResetAndCancellingSwitchesTheLockOff() throws Exception {
        Activity manage = gestureSettings();
        switchLock(manage);
        Activity edit = Mine.next(manage);

        // Two points are under the four-point minimum and are rejected at once with a dialog.
        Mine.draw(edit, 1, 2);
        assertEquals("最少设置四个点,请重新绘制", Mine.dialogText());
        // These two drawings differ only in their last point, so the confirmation fails and
        // nothing is stored.
        Mine.draw(edit, 1, 4, 7, 8);
        Mine.draw(edit, 1, 4, 7, 9);
        assertEquals("与上一次绘制不一致，请重新绘制", Mine.text(edit, R.id.lock_indicator_tip_txt));
        assertFalse(edit.isFinishing());
        assertEquals("", MyApplication.getLockPwd(PHONE));

        // Reset drops the first drawing, so the next pair starts fresh.
        edit.findViewById(R.id.gesture_reset).performClick();
        Mine.draw(edit, 3, 5, 7, 8);
        Mine.draw(edit, 3, 5, 7, 8);
        assertEquals("3578", MyApplication.getLockPwd(PHONE));

        // with no pattern saved, cancelling the drawing switches the lock back off
        switchLock(manage);
        // Switching off while a pattern is saved turns the lock off directly.
        assertFalse(MyApplication.getGestureLockOn(PHONE));
        // With the stored pattern cleared, switching on again opens a drawing with nothing saved.
        MyApplication.setLockPwd(PHONE, "");
        switchLock(manage);
        // The start is taken as a for-result start so that its result can be handed back to the
        // manage screen by hand.
        ShadowActivity.IntentForResult drawing = shadowOf(manage).getNextStartedActivityForResult();
        Activity again = BackendFixture.start(drawing.intent);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        // Delivering the cancelled result must leave the lock off and the edit row hidden.
        shadowOf(manage).receiveResult(drawing.intent, shadowOf(again).getResultCode(), null);
        assertFalse(MyApplication.getGestureLockOn(PHONE));
        assertEquals(View.GONE, manage.findViewById(R.id.edit_gesture_layout).getVisibility());
    }
}
