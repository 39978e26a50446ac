/*
 * Tests the share, cashier and upgrade tabs of the main screen with the preset merchant. Each test
 * logs in, switches tab through Tabs.tab, and checks either the intent an entry starts or the
 * pages and views the tab shows. Started screens are launched from their intents and checked with
 * assertOpen, which MineTabTest also calls.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bm.RateCalculationActivity;
import com.hf.wuka.ui.mine.InvitationCodeActivity;
import com.hf.wuka.ui.mine.ShareActivity;
import com.hf.wuka.ui.user.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Share tab, cashier tab, upgrade tab. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    @Test
    public void shareTabEntriesOpenInviteShareAndFaceToFaceRegistration() throws Exception {
        MainActivity main = Tabs.logIn();
        View share = Tabs.tab(main, R.id.ib_share_layout);
        // Two entries open the invitation screen and two open the share screen, and each intent
        // must carry the extra "TAG" with the value "TAG".
        Object[][] entries = {
                {R.id.ll_ad, InvitationCodeActivity.class}, {R.id.ll_invite, InvitationCodeActivity.class},
                {R.id.ll_video, ShareActivity.class}, {R.id.ll_facetoface, ShareActivity.class}};
        for (Object[] entry : entries) {
            Tabs.tap(share.findViewById((Integer) entry[0]));
            Intent intent = Tabs.next(main);
            Tabs.assertOpens((Class<?>) entry[1], intent);
            assertEquals("TAG", intent.getStringExtra("TAG"));
            assertOpen(BackendFixture.start(intent));
        }
        Tabs.tap(share.findViewById(R.id.ll_registered));
        Intent register = Tabs.next(main);
        Tabs.assertOpens(RegisterActivity.class, register);
        // The registration screen receives the merchant's number as its invitation code.
        assertEquals("the merchant's invitation code", "10000000", register.getStringExtra("dm_num"));
        assertOpen(BackendFixture.start(register));
    }

    @Test
    public void cashierTabShowsQuickPayAndQrCodePagesSwitchedByItsButtons() throws Exception {
        MainActivity main = Tabs.logIn();
        View cashier = Tabs.tab(main, R.id.ib_home);
        ViewPager pages = (ViewPager) cashier.findViewById(R.id.viewpager);
        // The cashier tab's pager embeds two pages: quick pay and QR code.
        assertEquals(2, pages.getAdapter().getCount());
        // Pages are found by a view unique to each rather than by index, because child order need
        // not match adapter order.
        View quickPay = page(pages, R.id.listView);
        View qrCode = page(pages, R.id.receivables);
        // Both pages hide their own title bar when embedded.
        assertEquals("embedded without their own title", View.GONE, quickPay.findViewById(R.id.rl_title).getVisibility());
        assertEquals(View.GONE, qrCode.findViewById(R.id.rl_title).getVisibility());
        assertEquals(0, pages.getCurrentItem());

        View cursor = cashier.findViewById(R.id.cursor);
        // The cursor is centred in the first half of the screen: a 480-wide display gives a half
        // of 240, and an 80-wide cursor then needs a margin of (240 - 80) / 2 = 80.
        int half = main.getWindowManager().getDefaultDisplay().getWidth() / 2;
        assertEquals("cursor centred under the first button", (half - cursor.getWidth()) / 2,
                ((LinearLayout.LayoutParams) cursor.getLayoutParams()).leftMargin);

        // The two buttons set the pager's current item directly.
        Tabs.tap(cashier.findViewById(R.id.btn_code));
        assertEquals(1, pages.getCurrentItem());
        Tabs.tap(cashier.findViewById(R.id.btn_quickpay));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void upgradeTabShowsLevelAndRatesAndOpensTheUpgrade() throws Exception {
        MainActivity main = Tabs.logIn();
        View upgrade = Tabs.tab(main, R.id.ib_upgrade_layout);
        final ListView rates = (ListView) upgrade.findViewById(R.id.mListView);
        // Rates load asynchronously, so the test waits for at least one row.
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rates.getAdapter().getCount() > 0;
            }
        });
        List<String> channels = new ArrayList<String>();
        for (int i = 0; i < rates.getAdapter().getCount(); i++) {
            // Row views are built from the adapter rather than taken from the list's children, so
            // every row is read even if it is not laid out.
            View row = rates.getAdapter().getView(i, null, rates);
            // Each entry is the channel name, a space and the first four characters of the rate
            // text, so any trailing text is cut off.
            channels.add(((TextView) row.findViewById(R.id.aisle_name_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.rate_s0_tv)).getText().subSequence(0, 4));
        }
        assertEquals("level 9 rates", Arrays.asList("银联普通 0.60", "银联积分 0.68", "支付宝 0.38", "微信支付 0.38"), channels);
        assertEquals("(00:00-23:59)", ((TextView) upgrade.findViewById(R.id.s0_time)).getText().toString());
        // The stored level is 9, and the badge must be the member01 drawable.
        assertEquals(9, User.load().getLevel());
        assertEquals(R.drawable.member01,
                shadowOf(((ImageView) upgrade.findViewById(R.id.level_img)).getDrawable()).getCreatedFromResId());

        Tabs.tap(upgrade.findViewById(R.id.btn_upgrade));
        Intent intent = Tabs.next(main);
        Tabs.assertOpens(RateCalculationActivity.class, intent);
        assertOpen(BackendFixture.start(intent));
    }

    /**
     * Returns the pager child that contains the id, and fails if none does.
     */
    private static View page(ViewPager pages, int id) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(id) != null) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page with " + id);
    }

    /**
     * Passes when the activity exists and is not finishing; a screen that closes itself at once
     * fails with its class name.
     */
    static void assertOpen(Activity screen) {
        assertNotNull(screen);
        assertFalse(screen.getClass().getSimpleName() + " closed at once", screen.isFinishing());
    }
}
