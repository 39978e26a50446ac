/*
 * Drives the trade-bill screen end to end against the backend BackendFixture starts for the class.
 * Each test builds a ledger through Cashier's requests, opens the bills through the home grid with
 * openBills, then reads rows through the Screens helpers. Paging is checked with pull gestures,
 * filtering with the popup's choice buttons and date pickers, and the detail screen by tapping a
 * row. The assertions expect the list newest first with ten rows per page, and a merchant from
 * Cashier.newMerchant to start with no trades, so each test that counts rows registers its own
 * phone number.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.FinishedRequests;
import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bill.BillsActivity;
import com.hf.wuka.ui.bill.DayBookItemDetail;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Trade bills: the list, its paging, the filter popup; the tap into a trade's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @BeforeClass
    public static void startBackend() {
        // Tests that count rows use a fresh merchant of their own rather than the seeded one,
        // whose trades this shared backend may already hold.
        BackendFixture.start();
    }

    /** Opens the bills from the home tile 交易查询 and waits for the first page. */
    static Activity openBills(MainActivity main) throws Exception {
        // Switches to the function tab; idling the main looper lets the tab's views settle before
        // the grid's items are read.
        main.findViewById(R.id.ib_function_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_grid_view);
        // Looks through every grid item for the one named 交易查询 and clicks it, passing its position
        // as both position and id.
        for (int i = 0; i < grid.getCount(); i++) {
            if ("交易查询".equals(((GridModel) grid.getItemAtPosition(i)).getAppName())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // The click only records the intent; the bills screen is started from it here, and
        // awaitReply waits until the first page's loading dialog is gone, so callers get a filled
        // list.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillsActivity.class.getName(), next.getComponent().getClassName());
        Activity bills = BackendFixture.start(next);
        awaitReply();
        return bills;
    }

    @Test
    public void quickPaymentShowsAsNewestBillAndOpensItsDetail() throws Exception {
        // The seeded merchant may have older trades, so only row 0 is checked, which the newest
        // trade takes.
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        Cashier.quickPay("123.45", "4367420000000017");

        Activity bills = openBills(main);
        // Index 0 is the first data row; Screens.row shifts past the pull header.
        View row = row(list(bills, R.id.mlistView), 0);
        assertEquals("D1无卡交易", text(row, R.id.daybook_item_type));
        assertEquals("123.45元", text(row, R.id.daybook_item_amount));
        assertEquals("成功", text(row, R.id.daybook_item_flag));
        assertEquals(R.drawable.daybook_no_card,
                shadowOf(((ImageView) row.findViewById(R.id.daybook_item_iv)).getDrawable()).getCreatedFromResId());

        // Clicking the row's layout starts DayBookItemDetail; nextStarted waits for that intent
        // before it is started.
        row.findViewById(R.id.daybook_item_layout).performClick();
        Activity detail = BackendFixture.start(nextStarted(bills));
        assertEquals(DayBookItemDetail.class, detail.getClass());
        assertEquals("D1无卡交易", text(detail, R.id.daybook_detail_type));
        assertEquals("¥ 123.45", text(detail, R.id.daybook_detail_amount));
        assertEquals("成功", text(detail, R.id.daybook_detail_status));
        // A card-not-present trade shows its card row but neither the merchant-name row nor the
        // QianGouDan button, unlike the POS payment in TradeDetailTest.
        assertTrue(detail.findViewById(R.id.daybook_detail_trade_cardNo_layout).isShown());
        assertEquals("4367420000000017", text(detail, R.id.daybook_detail_trade_cardNo));
        assertFalse(detail.findViewById(R.id.daybook_detail_merName_layout).isShown());
        assertFalse(detail.findViewById(R.id.QianGouDan).isShown());
    }

    @Test
    public void emptyLedgerThenPagesOfTenUntilTheLastAndPullDownReloads() throws Exception {
        // A fresh merchant has no trades, so the first open shows the reminder view in place of
        // the list.
        MainActivity main = Cashier.newMerchant("13955550001");
        Activity bills = openBills(main);
        assertTrue(bills.findViewById(R.id.reminder).isShown());
        assertFalse(bills.findViewById(R.id.showListView).isShown());
        // The first screen is closed so openBills can start a new one that loads the trades made
        // next.
        bills.finish();

        // Twelve WeChat scans of 1.00 to 12.00; newest first, page one holds 12.00 down to 3.00.
        for (int i = 1; i <= 12; i++) {
            Cashier.scanPay(i + ".00", true, false);
        }
        bills = openBills(main);
        PullToRefreshListView pull = (PullToRefreshListView) bills.findViewById(R.id.mlistView);
        ListView list = pull.getRefreshableView();
        assertFalse(bills.findViewById(R.id.reminder).isShown());
        assertEquals(10, rows(list));
        assertEquals("12.00元", text(row(list, 0), R.id.daybook_item_amount));

        // Pulling up loads page two with the last two trades, giving 12 rows: 3.00 at index 9 and
        // 1.00 at index 11.
        pull(pull, true);
        assertEquals(12, rows(list));
        assertEquals("3.00元", text(row(list, 9), R.id.daybook_item_amount));
        assertEquals("1.00元", text(row(list, 11), R.id.daybook_item_amount));
        // A further pull asks for a page past the last one, so the count stays at 12.
        pull(pull, true);
        assertEquals("past the last page nothing is added", 12, rows(list));

        // After a 13th trade, pulling down reloads from page one, so the list drops back to ten
        // rows headed by 13.00.
        Cashier.scanPay("13.00", true, false);
        pull(pull, false);
        assertEquals(10, rows(list));
        assertEquals("13.00元", text(row(list, 0), R.id.daybook_item_amount));
    }

    @Test
    public void filterPopupQueriesReplaceTheListAndCheckTheDates() throws Exception {
        // Ten WeChat scans, one Alipay S0 scan and a withdrawal make twelve trades; the pull-up
        // puts all twelve on the list before filtering.
        MainActivity main = Cashier.newMerchant("13955550002");
        for (int i = 1; i <= 10; i++) {
            Cashier.scanPay(i + ".00", true, false);
        }
        Cashier.scanPay("100.00", false, true);
        Cashier.withdraw("20.00");
        Activity bills = openBills(main);
        PullToRefreshListView pull = (PullToRefreshListView) bills.findViewById(R.id.mlistView);
        ListView list = pull.getRefreshableView();
        pull(pull, true);
        assertEquals(12, rows(list));

        // The S0 filter matches only the Alipay S0 scan, and its single row replaces the twelve
        // instead of being added to them.
        query(bills, R.id.btn_s0);
        assertEquals("S0交易", text(bills, R.id.titleName));
        assertEquals("a query after a pull-up replaces the rows", 1, rows(list));
        assertEquals("S0支付宝扫码", text(row(list, 0), R.id.daybook_item_type));

        // The withdrawal filter shows the 20.00 withdrawal with its own icon.
        query(bills, R.id.btn_withdraw);
        assertEquals("提现", text(bills, R.id.titleName));
        assertEquals(1, rows(list));
        assertEquals("提现", text(row(list, 0), R.id.daybook_item_type));
        assertEquals("20.00元", text(row(list, 0), R.id.daybook_item_amount));
        assertEquals(R.drawable.daybook_billgather, shadowOf(((ImageView) row(list, 0)
                .findViewById(R.id.daybook_item_iv)).getDrawable()).getCreatedFromResId());

        // No upgrade was made for this merchant, so the upgrade filter leaves the reminder
        // showing.
        query(bills, R.id.btn_upgrade);
        assertTrue("no upgrade yet", bills.findViewById(R.id.reminder).isShown());

        // Calendar.MONTH counts from zero, so one is added to match the picker's month and the
        // popup's date text.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        bills.findViewById(R.id.bills).performClick();
        popup().findViewById(R.id.reset).performClick();
        pickDate(R.id.time_start, year, month, day);
        assertEquals(String.format("%d年%02d月%02d日", year, month, day), text(popup(), R.id.time_start));
        // With only a start date, 查询 raises an alert asking for an end time; an end of 2000-01-02,
        // before today's start, then raises the order alert.
        popup().findViewById(R.id.query).performClick();
        assertEquals("请选择结束时间", text(ShadowDialog.getLatestDialog(), R.id.content_text));
        pickDate(R.id.time_end, 2000, 1, 2);
        popup().findViewById(R.id.query).performClick();
        assertEquals("您选的开始时间大于结束时间", text(ShadowDialog.getLatestDialog(), R.id.content_text));
        // Moving the start to 2000-01-01 makes the range valid; the query is sent and, with no
        // trades in 2000, the reminder shows.
        pickDate(R.id.time_start, 2000, 1, 1);
        popup().findViewById(R.id.query).performClick();
        awaitReply();
        assertTrue("nothing in 2000", bills.findViewById(R.id.reminder).isShown());

        // Only the end is picked on reopening, so the range runs from 2000-01-01 to today and the
        // reply is one page of ten.
        bills.findViewById(R.id.bills).performClick();
        pickDate(R.id.time_end, year, month, day);
        popup().findViewById(R.id.query).performClick();
        awaitReply();
        assertEquals(10, rows(list));

        // Reset then 查询 restores the plain title and the unfiltered first page.
        query(bills, R.id.reset);
        assertEquals("交易账单", text(bills, R.id.titleName));
        assertEquals(10, rows(list));
    }

    @Test
    public void aQueryAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        // Logs in so the screen built directly through Robolectric has a user to query for.
        BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        // setup() runs create, start and resume; waiting for the first load leaves only the
        // popup's query outstanding when the screen is destroyed.
        ActivityController<BillsActivity> bills = Robolectric.buildActivity(BillsActivity.class).setup();
        awaitReply();
        bills.get().findViewById(R.id.bills).performClick();
        popup().findViewById(R.id.query).performClick();
        bills.pause().stop().destroy();
        // the reply comes now, to a closed screen
        new FinishedRequests().onSetupApplicationState();
        // The test passes as long as idling the looper, which delivers the late reply, throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the filter popup, taps the choice, then 查询. */
    private static void query(Activity bills, int choice) throws Exception {
        bills.findViewById(R.id.bills).performClick();
        popup().findViewById(choice).performClick();
        popup().findViewById(R.id.query).performClick();
        awaitReply();
    }

    private static void pickDate(int field, int year, int month, int day) {
        // Opens the date dialog for the given popup field, sets year, month (1-based) and day on
        // its three NumberPickers, then submits.
        popup().findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(day);
        picker.findViewById(R.id.picker_submit).performClick();
    }
}
