/*
 * Tests the mine tab for the preset verified merchant and for a newly registered unverified one.
 * Header fields are filled by asynchronous account and balance requests, so the tests poll with
 * BackendFixture.waitFor before reading them. For the verified merchant, every menu entry must
 * start its screen, and that screen must stay open once launched. For the unverified merchant,
 * gated entries show the real-name prompt and start nothing. The helpers text, waitForText and
 * assertPage read text views and check UrlActivity intents.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.bill.WalletDetailsActivity;
import com.hf.wuka.ui.bm.BalancWithdrawalActivity;
import com.hf.wuka.ui.bm.SettlementCardActivity;
import com.hf.wuka.ui.mine.Alerts_Activity;
import com.hf.wuka.ui.mine.BelongMerchantActivity;
import com.hf.wuka.ui.mine.FenRunActivity;
import com.hf.wuka.ui.mine.Help_Activity;
import com.hf.wuka.ui.mine.QueryRateActivity;
import com.hf.wuka.ui.mine.User_information_Activity;
import com.hf.wuka.ui.setting.SettingActivity;
import com.hf.wuka.ui.user.UrlActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The mine tab — account overview, audit states, every menu entry. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Set once from the backend and used by assertPage to build expected addresses.
     */
    private static String url;

    @BeforeClass
    public static void startBackend() {
        url = BackendFixture.start().url();
    }

    @Test
    public void mineTabShowsTheAccountAndEveryEntryOpensItsScreen() throws Exception {
        MainActivity main = Tabs.logIn();
        View mine = Tabs.tab(main, R.id.ib_user_layout);
        // the header is filled once the account info has come, then the balances are asked for; other classes pay
        // and withdraw part of this merchant's 1000.00 in the same run: the balance is the stand-in's, never the
        // layout's 0.00
        waitForText(mine, R.id.info_name, "张三");
        // Only the format is checked next, since the amount varies within a run.
        BackendFixture.waitFor(() -> !text(mine, R.id.accountbalance).equals("0.00"));
        // Requires digits, a dot and exactly two decimals: "1000.00" passes, "1000.0" fails.
        assertTrue(text(mine, R.id.accountbalance).matches("\\d+\\.\\d\\d"));
        assertEquals("账户管理", text(mine, R.id.management));
        assertEquals("138****0000", text(mine, R.id.info_phone));
        assertEquals("10000000", text(mine, R.id.merchants_id));
        assertTrue(text(mine, R.id.tobalance).matches("\\d+\\.\\d\\d"));
        // The referrer row is hidden for this merchant.
        assertEquals("no referrer above headquarters", View.GONE, mine.findViewById(R.id.referrer_layout).getVisibility());

        // Each row pairs a clickable view id with the screen class it must start.
        Object[][] entries = {
                {R.id.ll_user, User_information_Activity.class}, {R.id.account_details, WalletDetailsActivity.class},
                {R.id.comingSoon, SettlementCardActivity.class}, {R.id.queryrate, QueryRateActivity.class},
                {R.id.user_merchant_layout, BelongMerchantActivity.class}, {R.id.user_sharebenefit_layout, FenRunActivity.class},
                {R.id.user_notification_layout, Alerts_Activity.class}, {R.id.user_help_layout, Help_Activity.class},
                {R.id.user_info_setting_layout, SettingActivity.class}};
        for (Object[] entry : entries) {
            Tabs.tap(mine.findViewById((Integer) entry[0]));
            Intent intent = Tabs.next(main);
            Tabs.assertOpens((Class<?>) entry[1], intent);
            // Launches the started screen from its intent and asserts it did not finish at once.
            TabPagesTest.assertOpen(BackendFixture.start(intent));
        }

        Tabs.tap(mine.findViewById(R.id.user_authorization_layout));
        assertPage(Tabs.next(main), "授权书", "grantpowerbook.jsp");
        Tabs.tap(Tabs.withText(mine.findViewById(R.id.titleLayout), "使用说明"));
        assertPage(Tabs.next(main), "使用说明", "userule.jsp");

        // Read after the balances have loaded. Row i pairs the expected "type" extra with the
        // balance text its button must pass: "1" with accountbalance and "2" with tobalance.
        String[][] balances = {{"1", text(mine, R.id.accountbalance)}, {"2", text(mine, R.id.tobalance)}};
        int[] ids = {R.id.usable_balance_withdrawa, R.id.account_balance_withdrawa};
        for (int i = 0; i < ids.length; i++) {
            Tabs.tap(mine.findViewById(ids[i]));
            Intent withdraw = Tabs.next(main);
            Tabs.assertOpens(BalancWithdrawalActivity.class, withdraw);
            assertEquals(balances[i][0], withdraw.getStringExtra("type"));
            assertEquals(balances[i][1], withdraw.getStringExtra("accountbalance"));
            TabPagesTest.assertOpen(BackendFixture.start(withdraw));
        }
    }

    @Test
    public void unverifiedMerchantSeesTheAuthEntryAndGatedEntriesAskForAuthFirst() throws Exception {
        MainActivity main = Tabs.logIn(Tabs.newMerchant("abc123"), "abc123");
        // Dismissed because Tabs.dialogWith matches any showing dialog, so a stale prompt would
        // satisfy the later checks at once.
        Tabs.dialogWith("请先实名认证").dismiss();
        View mine = Tabs.tab(main, R.id.ib_user_layout);
        // The auth entry becomes visible only after the account info arrives, so the test polls
        // for it.
        final View auth = mine.findViewById(R.id.user_authentication_01);
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return auth.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, mine.findViewById(R.id.user_info_layout_01).getVisibility());
        // The referrer's name and phone are masked and separated by two tabs.
        assertEquals("referrer masked", "张*\t\t138****0000", text(mine, R.id.referrer_tv));

        // Entries that need verification; each shows the prompt instead of a screen.
        int[] gated = {R.id.usable_balance_withdrawa, R.id.account_balance_withdrawa, R.id.comingSoon, R.id.queryrate,
                R.id.user_merchant_layout, R.id.user_sharebenefit_layout, R.id.user_authorization_layout};
        for (int id : gated) {
            Tabs.tap(mine.findViewById(id));
            Tabs.dialogWith("请先实名认证").dismiss();
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
        // Wallet details open without verification.
        Tabs.tap(mine.findViewById(R.id.account_details));
        Tabs.assertOpens(WalletDetailsActivity.class, Tabs.next(main));
        Tabs.tap(auth);
        Tabs.assertOpens(AuthenticationActivity.class, Tabs.next(main));
    }

    /**
     * Checks a UrlActivity intent against a title and a page under the backend address.
     */
    private static void assertPage(Intent intent, String title, String page) {
        Tabs.assertOpens(UrlActivity.class, intent);
        assertEquals(title, intent.getStringExtra("titleName"));
        assertEquals(url + "/" + page, intent.getStringExtra("url"));
    }

    /**
     * Assumes the id names a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the view's text equals the given text exactly.
     */
    private static void waitForText(final View root, final int id, final String text) throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(root, id));
            }
        });
    }
}
