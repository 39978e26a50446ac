/*
 * Drives balance withdrawal, the payout-way picker and the signed-slip sender against a backend
 * started once for the class. open starts the withdrawal screen with a balance type and amount,
 * dismisses the notice dialog it shows and clears queued screen intents, so each test starts from
 * a quiet screen. Screens started from a test screen are launched by hand with
 * BackendFixture.start, and their results are fed back with receiveResult. The tests cover
 * withdrawing to a newly chosen card, the amount rules and a wrong password, a balance row that
 * stays disabled, and sending a signed slip.
 */
package com.hf.wuka.pay;

import static com.hf.wuka.pay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.bm.BalancWithdrawalActivity;
import com.hf.wuka.ui.homepage.TurnOutWayActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;
import com.hf.wuka.ui.posoperate.SendSignatureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Withdrawing the balance, choosing the payout card, sending the signed slip. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Test
    public void withdrawBalanceToChosenCard() throws Exception {
        Merchant m = Merchant.verified(backend, "1000");
        // The added card gives the picker a second row, which the test then chooses.
        m.addDebitCard("6217000012345678", "中国建设银行");
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        // Type "1" is the available balance; type "2", used below, is the pending-amount screen.
        Activity w = open("1", "996.20");
        assertEquals("可用余额996.20元", text(w, R.id.tv_accountbalance));
        assertEquals("中国工商银行（9876）", text(w, R.id.bankname));

        click(w, R.id.bankname);
        Intent pick = expect(TurnOutWayActivity.class);
        // The withdrawal screen asks the picker for selectType "2".
        assertEquals("2", pick.getStringExtra("selectType"));
        Activity ways = BackendFixture.start(pick);
        ListView rows = (ListView) ways.findViewById(R.id.turnoutway_type_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("中国建设银行（5678）", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.tv_waytype))
                .getText().toString());
        // Picking row 1 finishes the picker with the chosen card as its result.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(ways.isFinishing());
        // The picker's own result code and intent are handed back, so the withdrawal screen shows
        // the card it returned.
        shadowOf(w).receiveResult(pick, shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
        assertEquals("中国建设银行（5678）", text(w, R.id.bankname));

        click(w, R.id.tv_withdrawals);
        // Tapping withdraw-all copies the whole balance into the amount field.
        assertEquals("996.20", text(w, R.id.et_accountbalance));
        type(w, R.id.et_accountbalance, "100");
        click(w, R.id.balancButton);
        Dialog fee = awaitFeeDialog();
        assertEquals("100.00元", text(fee, R.id.tv_balanc));
        // The fee is zero, so the actual amount equals the requested 100.00.
        assertEquals("0.00元", text(fee, R.id.tv_covercharge));
        assertEquals("100.00元", text(fee, R.id.actual_money));
        fee.findViewById(R.id.continue_tv).performClick();
        idle();
        assertEquals("¥100.00", dialogText(R.id.money_tv));
        keypad("123456");
        Intent resultIntent = expect(ResultOfDealActivity.class);
        // Withdrawal results use type 7 with result code "00".
        assertEquals(7, resultIntent.getIntExtra("type", 0));
        assertEquals("00", resultIntent.getStringExtra("rescode"));
        assertTrue(w.isFinishing());
        Activity result = BackendFixture.start(resultIntent);
        assertEquals("提现结果", text(result, R.id.bm_result_title_text));
        assertEquals("提现申请已受理", text(result, R.id.success_text));
    }

    @Test
    public void amountRulesWrongPasswordAndEmptyPendingBalance() throws Exception {
        Merchant m = Merchant.verified(backend, "30");
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        Activity w = open("1", "29.89");
        click(w, R.id.balancButton);
        // An empty amount is refused before any request is sent.
        assertEquals("请输入提现金额", dialogText(R.id.content_text));
        type(w, R.id.et_accountbalance, ".");
        // Each further click first moves past the one-second guard.
        later();
        click(w, R.id.balancButton);
        assertEquals("a lone point is no amount", "请输入提现金额", dialogText(R.id.content_text));
        type(w, R.id.et_accountbalance, "12.345");
        // The field keeps two decimals, so "12.345" becomes "12.34", and it keeps at most six
        // digits, so "1234567" becomes "123456".
        assertEquals("12.34", text(w, R.id.et_accountbalance));
        type(w, R.id.et_accountbalance, "1234567");
        assertEquals("123456", text(w, R.id.et_accountbalance));
        type(w, R.id.et_accountbalance, "9.99");
        later();
        click(w, R.id.balancButton);
        // 9.99 is below the 10 yuan minimum.
        assertEquals("提现金额不能少于10元", dialogText(R.id.content_text));
        type(w, R.id.et_accountbalance, "29.90");
        later();
        click(w, R.id.balancButton);
        // 29.90 exceeds the 29.89 balance by one fen.
        assertEquals("余额不足", dialogText(R.id.content_text));
        type(w, R.id.et_accountbalance, "20");
        later();
        click(w, R.id.balancButton);
        awaitFeeDialog().findViewById(R.id.continue_tv).performClick();
        idle();
        Dialog keypad = dialog();
        // A wrong password shows an error, leaves the keypad open and starts no screen.
        keypad("000000");
        assertEquals("密码错误", dialogText(R.id.content_text));
        assertTrue(keypad.isShowing());
        assertEquals(null, next());

        Activity pending = open("2", "0.00");
        assertEquals("待入账金额提现", text(pending, R.id.mTitleName));
        assertEquals("待入账金额0.00元", text(pending, R.id.tv_accountbalance));
        // With 0.00 pending, the withdraw button is disabled.
        assertFalse(pending.findViewById(R.id.balancButton).isEnabled());
    }

    @Test
    public void anEmptyBalanceRowCannotBeChosenHoweverOftenTheListDrawsIt() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        // Opened for selectType "1" with a 0.00 balance and an extra label, the picker lists three
        // rows.
        Activity ways = BackendFixture.start(new Intent(MyApplication.getInstance(), TurnOutWayActivity.class)
                .putExtra("selectType", "1").putExtra("balana", "0.00").putExtra("otherText", "其他"));
        ListView rows = (ListView) ways.findViewById(R.id.turnoutway_type_list);
        assertEquals(3, rows.getAdapter().getCount());
        // Requesting layout and idling redraws the rows, so the disabled balance row must stay
        // disabled after a redraw.
        rows.requestLayout();
        idle();
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertFalse("the balance row is disabled", ways.isFinishing());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(ways.isFinishing());
        // Row 0 returns iscard "1".
        assertEquals("1", shadowOf(ways).getResultIntent().getStringExtra("iscard"));
    }

    @Test
    public void sendSignedSlipToPayer() throws Exception {
        Merchant m = Merchant.verified(backend, "100");
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        // These extras open the result screen as a successful deal that allows sending the slip,
        // carrying the merchant's takings serial.
        Activity result = BackendFixture.start(new Intent(MyApplication.getInstance(), ResultOfDealActivity.class)
                .putExtra("isSuccess", 0).putExtra("amountStr", "100.00").putExtra("IS_SEND", true)
                .putExtra("serial", m.takingsSerial));
        assertEquals("交易成功", text(result, R.id.bm_msg_text));
        // Moves past the click guard before the first click on this screen.
        later();
        click(result, R.id.sendSign_title_text);
        Intent send = expect(SendSignatureActivity.class);
        assertEquals(m.takingsSerial, send.getStringExtra("serial"));
        Activity s = BackendFixture.start(send);
        // Seven digits are refused as a phone number; eleven digits are accepted below.
        type(s, R.id.sendSign_edit, "1380000");
        click(s, R.id.sendSign_button);
        assertEquals("请输入正确的手机号", dialogText(R.id.content_text));
        type(s, R.id.sendSign_edit, "13912345678");
        click(s, R.id.sendSign_button);
        awaitToast("签名发送成功!");
    }

    /** The withdrawal screen as the Mine tab opens it; the day's free-withdrawal notice shows first. */
    private static Activity open(String type, String balance) throws Exception {
        final Activity w = BackendFixture.start(new Intent(MyApplication.getInstance(), BalancWithdrawalActivity.class)
                .putExtra("type", type).putExtra("accountbalance", balance));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait stops at the dialog whose text opens with the daily free-withdrawal
                // notice, so an earlier dialog cannot satisfy it.
                return dialog() != null && dialog().findViewById(R.id.content_text) != null
                        && dialogText(R.id.content_text).startsWith("可用余额提现每日前5笔免费");
            }
        });
        dialog().dismiss();
        // Clears intents queued while the screen loaded, so expect() later sees only the picker
        // and result screens.
        while (next() != null) {
        }
        return w;
    }

    private static Dialog awaitFeeDialog() throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.continue_tv) != null;
            }
        });
        // The title check confirms that the dialog found is the withdrawal fee prompt.
        assertEquals("提现提示", dialogText(R.id.title_text));
        return dialog();
    }
}
