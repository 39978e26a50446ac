/*
 * Tests the main activity's frame. The bar buttons choose pager pages and checked icons, while
 * swipes leave the pager where it is. The real-name prompt at start appears only for an unverified
 * merchant. Two back presses finish the activity and clear AppConfig.isLogin. Destroying the
 * activity unregisters the cashier fragment from EventBus and destroys the activity embedded in
 * its quick-pay page. The backend starts once per class, and each test logs in on its own.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.fragment.MainCashierFragment;
import com.hf.wuka.widget.MyViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The main frame — five tabs switched only by the bar, the audit gate on start, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    @Test
    public void tabBarSwitchesPagesSwipingDoesNotAndBackTwiceExits() throws Exception {
        MainActivity main = Tabs.logIn();
        MyViewPager pager = (MyViewPager) main.findViewById(R.id.tab_contents);
        // Login lands on page 2, the cashier, whose bar button is ib_home.
        assertEquals("opens on the cashier", 2, pager.getCurrentItem());
        assertIcon(main, R.id.ib_home, R.drawable.tab_home_checked);
        // The preset merchant is verified, so no prompt is shown.
        assertFalse(Tabs.anyDialogWith("请先实名认证"));

        // Each row holds the bar button to tap, the expected pager index, the icon view and its
        // checked drawable. Home comes last so that the swipe check starts from page 2.
        int[][] tabs = {
                {R.id.ib_function_layout, 0, R.id.ib_function, R.drawable.tab_function_checked},
                {R.id.ib_share_layout, 1, R.id.ib_share, R.drawable.tab_share_checked},
                {R.id.ib_upgrade_layout, 3, R.id.ib_upgrade, R.drawable.tab_upgrade_checked},
                {R.id.ib_user_layout, 4, R.id.ib_user, R.drawable.tab_user_checked},
                {R.id.ib_home, 2, R.id.ib_home, R.drawable.tab_home_checked}};
        for (int[] tab : tabs) {
            Tabs.tab(main, tab[0]);
            assertEquals(tab[1], pager.getCurrentItem());
            assertIcon(main, tab[2], tab[3]);
        }
        // The user icon reverts to its unchecked drawable once another tab is chosen.
        assertIcon(main, R.id.ib_user, R.drawable.tab_user);

        long t = android.os.SystemClock.uptimeMillis();
        // A leftward drag from x 400 to x 50 over 100 ms, which would move an ordinary ViewPager
        // to the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        Tabs.idle();
        assertEquals("swiping does not change the tab", 2, pager.getCurrentItem());

        // Set first so that the exit can be seen clearing it.
        AppConfig.isLogin = true;
        // The first press only shows the toast; the second press, straight after, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertFalse("exit clears the run's state", AppConfig.isLogin);
    }

    @Test
    public void closingTheMainScreenReleasesTheCashierTabAndItsEmbeddedPages() throws Exception {
        Tabs.logIn();
        // A second MainActivity built by hand, so that its controller can drive it through
        // destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Tabs.idle();
        MainCashierFragment cashier = null;
        // The cashier fragment is found by type among the support fragments.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCashierFragment) {
                cashier = (MainCashierFragment) f;
            }
        }
        View page = ((ViewPager) cashier.getView().findViewById(R.id.viewpager)).getChildAt(0);
        // The context of the quick-pay list is the embedded Activity that hosts it, cast so its
        // lifecycle can be checked.
        Activity quickPay = (Activity) page.findViewById(R.id.listView).getContext();
        assertTrue(EventBus.getDefault().isRegistered(cashier));
        // Destroying must unregister the fragment, destroy the embedded activity and leave that
        // activity unregistered too.
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(cashier));
        assertTrue(quickPay.isDestroyed());
        assertFalse(EventBus.getDefault().isRegistered(quickPay));
    }

    @Test
    public void unverifiedMerchantIsAskedForRealNameAuthOnStart() throws Exception {
        // A freshly registered merchant that is not yet verified.
        MainActivity main = Tabs.logIn(Tabs.newMerchant("abc123"), "abc123");
        Tabs.tap(Tabs.dialogWith("请先实名认证").findViewById(R.id.confirm_button));
        Tabs.assertOpens(AuthenticationActivity.class, Tabs.next(main));
    }

    /**
     * Compares the resource id the icon's drawable was created from, as recorded by Robolectric's
     * drawable shadow.
     */
    private static void assertIcon(MainActivity main, int id, int drawable) {
        assertEquals(drawable, shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId());
    }
}
