/*
 * Checks the trade detail screen for each trade type and the sales-slip button, against the
 * backend started once for the class. Trades come from Cashier's requests and from
 * backend.posPayment; BillsTest.openBills then opens the list, and detail taps a row and starts
 * the screen it leads to. Row indexes follow the list's newest-first order, so the order in which
 * trades are made decides which row each check reads.
 */
package com.hf.wuka.bill;

import static com.hf.wuka.bill.Screens.list;
import static com.hf.wuka.bill.Screens.nextStarted;
import static com.hf.wuka.bill.Screens.row;
import static com.hf.wuka.bill.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.posoperate.ShowSignActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A trade's detail, per trade type; its sales slip. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {
    /**
     * Kept from startBackend so tests can call posPayment and build expected slip URLs from url().
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    /** Taps bill row i and opens the detail screen it starts. */
    private static Activity detail(Activity bills, int i) throws Exception {
        // Index 0 is the first data row; the click records an intent that nextStarted waits for.
        row(list(bills, R.id.mlistView), i).findViewById(R.id.daybook_item_layout).performClick();
        return BackendFixture.start(nextStarted(bills));
    }

    private static boolean shown(Activity a, int id) {
        // isShown is true only when the view and all its ancestors are visible, so a hidden layout
        // row hides its children too.
        return a.findViewById(id).isShown();
    }

    @Test
    public void eachTradeTypeShowsItsOwnRows() throws Exception {
        String phone = "13955550003";
        // A fresh merchant, so these four trades are the only rows; the 500.00 S0 scan comes
        // first, before the upgrade and the withdrawal, both paid from the available balance.
        MainActivity main = Cashier.newMerchant(phone);
        Cashier.scanPay("500.00", true, true);
        Cashier.upgradeByBalance("298");
        Cashier.withdraw("50.00");
        backend.posPayment(phone, "88.00", true);
        Activity bills = BillsTest.openBills(main);

        // Made last, the POS payment is row 0; its detail shows 李四, the name given at real-name
        // verification, and the slip button.
        Activity pos = detail(bills, 0);
        assertEquals("D1收款", text(pos, R.id.daybook_detail_type));
        assertEquals("¥ 88.00", text(pos, R.id.daybook_detail_amount));
        assertEquals("李四", text(pos, R.id.daybook_detail_merName));
        assertTrue(shown(pos, R.id.daybook_detail_merName_layout));
        assertTrue(shown(pos, R.id.QianGouDan));

        // Row 1, the withdrawal, shows the card given at verification as the transfer-out card.
        Activity withdrawal = detail(bills, 1);
        assertEquals("提现", text(withdrawal, R.id.daybook_detail_type));
        assertEquals("6222020200998877665", text(withdrawal, R.id.daybook_detail_transfer_out_cardNo));
        assertTrue(shown(withdrawal, R.id.daybook_detail_transfer_out_cardNo_layout));
        assertFalse(shown(withdrawal, R.id.daybook_detail_merName_layout));
        assertFalse(shown(withdrawal, R.id.QianGouDan));

        // The price 298 is shown as ¥ 298.00, with 可用余额 as the debit source.
        Activity upgrade = detail(bills, 2);
        assertEquals("扣款升级", text(upgrade, R.id.daybook_detail_type));
        assertEquals("¥ 298.00", text(upgrade, R.id.daybook_detail_amount));
        assertEquals("可用余额", text(upgrade, R.id.daybook_debit_type));
        assertTrue(shown(upgrade, R.id.daybook_debit_type_layout));
        assertFalse(shown(upgrade, R.id.daybook_detail_trade_cardNo_layout));

        // The first trade made, the S0 WeChat scan, ends up at row 3.
        Activity scan = detail(bills, 3);
        assertEquals("S0微信扫码", text(scan, R.id.daybook_detail_type));
        assertEquals("微信", text(scan, R.id.daybook_detail_paytype));
        assertTrue(shown(scan, R.id.daybook_detail_paytype_layout));
        assertFalse(shown(scan, R.id.daybook_detail_merName_layout));
        assertFalse(shown(scan, R.id.QianGouDan));
    }

    @Test
    public void salesSlipOfCardPaymentOpensInWebViewAndMissingSlipIsToasted() throws Exception {
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        // 66.00 is paid first and 88.00, the only one with true as third argument, last; so row 0
        // has a slip and row 1 does not.
        backend.posPayment(BackendFixture.MERCHANT, "66.00", false);
        backend.posPayment(BackendFixture.MERCHANT, "88.00", true);
        Activity bills = BillsTest.openBills(main);

        Activity signed = detail(bills, 0);
        signed.findViewById(R.id.QianGouDan).performClick();
        Activity slip = BackendFixture.start(nextStarted(signed));
        assertEquals(ShowSignActivity.class, slip.getClass());
        String url = shadowOf((WebView) slip.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The slip URL must point into the backend's /upload/ path and end in _slip.png.
        assertTrue(url, url.startsWith(backend.url() + "/upload/") && url.endsWith("_slip.png"));

        Activity unsigned = detail(bills, 1);
        assertEquals("¥ 66.00", text(unsigned, R.id.daybook_detail_amount));
        unsigned.findViewById(R.id.QianGouDan).performClick();
        // The unsigned trade's button still starts a screen; starting it lets the toast it raises
        // be read.
        BackendFixture.start(nextStarted(unsigned));
        assertEquals("未查询到签购单", ShadowToast.getTextOfLatestToast());
    }
}
