/*
 * Drives the wallet ledger screen end to end under Robolectric, against the backend started once
 * for the class. Each test logs in and reaches the ledger from the Mine tab through openWallet,
 * then reads rows with the Screens helpers. choose switches the entry type from the popup menu
 * under the title. The first test follows a withdrawal into its detail screen. The second builds a
 * ledger of twelve payments to check the empty state, the ten-row pages, the last-page toast and
 * the per-type filters.
 */
package com.hf.wuka.bill;

import static com.hf.wuka.bill.Screens.awaitReply;
import static com.hf.wuka.bill.Screens.list;
import static com.hf.wuka.bill.Screens.nextStarted;
import static com.hf.wuka.bill.Screens.popup;
import static com.hf.wuka.bill.Screens.pull;
import static com.hf.wuka.bill.Screens.row;
import static com.hf.wuka.bill.Screens.rows;
import static com.hf.wuka.bill.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bill.WalletDetailsActivity;
import com.hf.wuka.ui.bill.WalletItemDetail;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet ledger, its type menu and paging, and an entry's detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /** Opens 账户明细 from the Mine tab and waits for the first page. */
    private static Activity openWallet(MainActivity main) throws Exception {
        main.findViewById(R.id.ib_user_layout).performClick();
        // Runs the queued main-thread work so the switch to the Mine tab finishes before
        // account_details is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.account_details).performClick();
        // The click only records an intent under Robolectric; BackendFixture.start then builds the
        // ledger activity from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity wallet = BackendFixture.start(next);
        // Blocks until the first page request is answered, so callers can read rows at once.
        awaitReply();
        return wallet;
    }

    @Test
    public void withdrawalShowsInLedgerAndOpensEntryDetail() throws Exception {
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        // The withdrawal is made before the ledger opens, and the assertions below expect it in
        // row 0.
        Cashier.withdraw("10.00");

        Activity wallet = openWallet(main);
        View row = row(list(wallet, R.id.greserecord), 0);
        assertEquals("提现", text(row, R.id.msgtype));
        // Outgoing entries carry a minus sign; the usable-filter check later expects incoming ones
        // to start with +.
        assertEquals("-10.00", text(row, R.id.money));
        assertTrue(text(row, R.id.balance).endsWith("元"));

        row.findViewById(R.id.item_walletdetail).performClick();
        Activity detail = BackendFixture.start(nextStarted(wallet));
        assertEquals(WalletItemDetail.class, detail.getClass());
        assertEquals("支出", text(detail, R.id.detail_recordtype));
        assertEquals("支出金额", text(detail, R.id.detail_lable));
        assertEquals("¥ 10.00", text(detail, R.id.daybook_detail_amount));
        assertEquals("提现", text(detail, R.id.daybook_detail_type));
        assertFalse(text(detail, R.id.daybook_detail_no).isEmpty());
        assertTrue(detail.findViewById(R.id.rl_remarks).isShown());
        // The remark carries the card's last four digits, 3446, which is the tail of the
        // merchant's debit card number in SettlementCardTest.
        assertTrue(text(detail, R.id.daybook_detail_remarks).contains("尾号3446"));
    }

    @Test
    public void emptyLedgerThenTypeMenuAndPagingToTheLastPage() throws Exception {
        // A freshly created merchant has no entries, so the empty image shows instead of the list.
        MainActivity main = Cashier.newMerchant("13955550004");
        Activity wallet = openWallet(main);
        assertTrue(wallet.findViewById(R.id.img_show).isShown());
        assertFalse(wallet.findViewById(R.id.greserecord).isShown());
        // Finished so that the second openWallet builds a new ledger, which loads the payments
        // made next.
        wallet.finish();

        // Eleven payments of 1.00 to 11.00 with the first flag set, then one of 100.00 with the
        // second flag. The filters below count 11 of them as pending and one as usable, 12 in all.
        for (int i = 1; i <= 11; i++) {
            Cashier.scanPay(i + ".00", true, false);
        }
        Cashier.scanPay("100.00", false, true);
        wallet = openWallet(main);
        PullToRefreshListView pull = (PullToRefreshListView) wallet.findViewById(R.id.greserecord);
        ListView list = pull.getRefreshableView();
        // Pages hold ten rows: the first load shows 10 of the 12 entries, and the next pull adds
        // the remaining 2.
        assertEquals(10, rows(list));
        assertEquals("支付宝扫码收款", text(row(list, 0), R.id.msgtype));
        pull(pull, true);
        assertEquals(12, rows(list));
        // Cleared so that the toast read next can only come from this pull; the row count stays 12
        // because nothing is appended.
        ShadowToast.reset();
        pull(pull, true);
        assertEquals("已是最后一页!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(list));

        // Switching type reloads from page one: 10 of the 11 pending entries, then one more on the
        // next pull.
        choose(wallet, R.id.btn_in_account);
        assertEquals("待入账金额", text(wallet, R.id.title_text));
        assertEquals(10, rows(list));
        assertEquals("微信扫码收款", text(row(list, 0), R.id.msgtype));
        pull(pull, true);
        assertEquals(11, rows(list));
        ShadowToast.reset();
        pull(pull, true);
        assertEquals("已是最后一页!", ShadowToast.getTextOfLatestToast());

        choose(wallet, R.id.btn_usable);
        assertEquals("可用金额", text(wallet, R.id.title_text));
        // Only one entry is usable, so the list shows one row and needs no paging.
        assertEquals(1, rows(list));
        assertEquals("支付宝扫码收款", text(row(list, 0), R.id.msgtype));
        assertTrue(text(row(list, 0), R.id.money).startsWith("+"));

        // Back on all entries, the list restarts at the first page of 10 instead of keeping the 12
        // rows loaded earlier.
        choose(wallet, R.id.btn_all);
        assertEquals("全部", text(wallet, R.id.title_text));
        assertEquals(10, rows(list));
    }

    /** Opens the type menu under the title and picks an entry. */
    private static void choose(Activity wallet, int entry) throws Exception {
        // The title click opens the popup that Screens.popup returns. After the reply, the menu
        // must have closed itself.
        wallet.findViewById(R.id.layout_menu).performClick();
        popup().findViewById(entry).performClick();
        awaitReply();
        assertFalse(shadowOf(wallet.getApplication()).getLatestPopupWindow().isShowing());
    }
}
