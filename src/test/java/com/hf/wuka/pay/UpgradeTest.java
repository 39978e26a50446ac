/*
 * Runs member-upgrade flows against a backend started once for the class. Each test creates a
 * verified merchant, logs in, opens the rate screen through openRates, and answers its choice
 * sheets and password keypad with the Screens helpers. One test upgrades from the balance and is
 * then refused the next tier for lack of funds. Another pays by card, accepts the quick-payment
 * prompt, opens quick payment, returns to the card screen with result 4 and completes the payment.
 * The third walks the quick-payment screen's field checks in order. Screens started during a flow
 * are launched by hand with BackendFixture.start, and their results are passed back with
 * receiveResult.
 */
package com.hf.wuka.pay;

import static com.hf.wuka.pay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.bm.NoCardFastActivity;
import com.hf.wuka.ui.bm.QuickPayActivity;
import com.hf.wuka.ui.bm.RateCalculationActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Member upgrade by balance and by bank card, and opening quick payment on a "2" reply. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Shared by all tests of the class; each test makes its own merchant, so their data does not
     * collide.
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Test
    public void upgradeToGoldByBalance() throws Exception {
        Merchant m = Merchant.verified(backend, "1000");
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        Activity rates = openRates();
        assertTrue(text(rates, R.id.right_introduce_tv).startsWith("黄金会员\n"));
        click(rates, R.id.btn_rate);
        // The rate button moves the pager to page 1, whose list has four rows.
        assertEquals(1, ((ViewPager) rates.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals("(00:00-23:59)", text(rates, R.id.s0_time));
        assertEquals(4, ((ListView) rates.findViewById(R.id.rateListView)).getAdapter().getCount());

        click(rates, R.id.UpgradeNow);
        assertEquals("请选择付款方式", dialogText(R.id.pay_title));
        // Row 0 of the payment sheet is paid from the balance, and the keypad dialog then shows
        // the price.
        choose(0);
        assertEquals("￥298", dialogText(R.id.tv_content));
        keypad("123456");
        awaitToast("升级成功");
        assertTrue(rates.isFinishing());
        // User.load() reads the stored user, so the new level of 8 has been saved and not only
        // shown.
        assertEquals(8, User.load().getLevel());

        Activity again = openRates();
        click(again, R.id.UpgradeNow);
        assertEquals("您已经处在当前等级，无法升级", dialogText(R.id.content_text));
        ((ViewPager) again.findViewById(R.id.mBannerViewPager)).setCurrentItem(1);
        idle();
        assertTrue(text(again, R.id.right_introduce_tv).startsWith("铂金会员\n"));
        // UpgradeNow was clicked less than a second ago; without moving the clock, the double-tap
        // guard would drop this click.
        later();
        click(again, R.id.UpgradeNow);
        choose(0);
        assertEquals("￥998", dialogText(R.id.tv_content));
        keypad("123456");
        // The refused payment leaves the level at 8.
        awaitMessage("可用余额不足");
        assertEquals(8, User.load().getLevel());
    }

    @Test
    public void upgradeToPlatinumByCardOpensQuickPaymentOnReply2() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        Activity rates = openRates();
        ((ViewPager) rates.findViewById(R.id.mBannerViewPager)).setCurrentItem(1);
        idle();
        click(rates, R.id.UpgradeNow);
        // Row 1 pays by card, which starts the card payment screen with the tier price, 998, as
        // its amount.
        choose(1);
        Intent payIntent = expect(QuickPayActivity.class);
        assertEquals("998", payIntent.getStringExtra("moneys"));

        final Activity pay = BackendFixture.start(payIntent);
        assertEquals("银行卡付款", text(pay, R.id.mTitleName));
        View cardno = pay.findViewById(R.id.nocard_cardno);
        type(pay, R.id.nocard_cardno, "4367420000005677");
        // Focus moves from the card number to the phone field; the wait below then expects the CVV
        // row to appear for this card.
        cardno.requestFocus();
        pay.findViewById(R.id.nocard_phone).requestFocus();
        waitUntil(visible(pay, R.id.layout_cvv));
        type(pay, R.id.nocard_cvv, "123");
        type(pay, R.id.nocard_expiredate, "1228");
        type(pay, R.id.nocard_phone, m.phone);
        code(pay, m);
        click(pay, R.id.nextsubmit);
        keypad("123456");
        assertEquals("是否需要开通快捷支付？", awaitDial());
        // Every log line is checked, including lines written while the reply was handled.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse("the reply's card CVN stays out of the log", line.msg.contains("\"cvn\""));
        }
        dialog().findViewById(R.id.btn_mConfirm).performClick();
        Intent openIntent = expect(NoCardFastActivity.class);
        assertEquals("00", openIntent.getStringExtra("cardtype"));

        Activity open = BackendFixture.start(openIntent);
        // The card number is masked down to its first six and last four digits.
        assertEquals("436742*****5677", text(open, R.id.cardNum));
        assertEquals(View.GONE, open.findViewById(R.id.username_layout).getVisibility());
        type(open, R.id.phoneNum, m.phone);
        agreeAndOpen(open);

        // The pay screen receives result 4, as the quick-payment screen returns it. It then resets
        // its countdown label and clears the code field, so a new code is fetched.
        shadowOf(pay).receiveResult(openIntent, 4, null);
        assertEquals("获取", text(pay, R.id.jishiqi));
        assertEquals("", text(pay, R.id.nocard_verify_code));
        code(pay, m);
        // Waiting until the label leaves 60s shows the countdown is ticking. For example, "59s"
        // parses to 59, which the next line checks is below 60.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !text(pay, R.id.jishiqi).equals("60s");
            }
        });
        assertTrue(text(pay, R.id.jishiqi), Integer.parseInt(text(pay, R.id.jishiqi).replace("s", "")) < 60);
        click(pay, R.id.nextsubmit);
        keypad("123456");
        Intent resultIntent = expect(ResultOfDealActivity.class);
        assertEquals(9, resultIntent.getIntExtra("type", 0));
        assertEquals("00", resultIntent.getStringExtra("rescode"));
        // The card upgrade stores level 7.
        assertEquals(7, User.load().getLevel());
        Activity result = BackendFixture.start(resultIntent);
        assertEquals("交易成功", text(result, R.id.bm_msg_text));
        // Result 3 from the pay screen closes the rate screen.
        shadowOf(rates).receiveResult(payIntent, 3, null);
        assertTrue(rates.isFinishing());
    }

    @Test
    public void openQuickPaymentAsksForMissingCvnAndExpiry() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        // as the dealing screen opens it on a "2" reply for a card without CVN and expiry on file
        Activity open = BackendFixture.start(new Intent(MyApplication.getInstance(), NoCardFastActivity.class)
                .putExtra("payee", "李四").putExtra("cardnum", Merchant.DEBIT_CARD).putExtra("phonenum", m.phone)
                .putExtra("expiredate", "").putExtra("cvn", ""));
        assertEquals("李四", text(open, R.id.userName));
        assertEquals(View.VISIBLE, open.findViewById(R.id.layout_cvv).getVisibility());
        // Each step is a CVN, an expiry and the message expected for them; the checks are passed
        // one at a time until only the agreement is missing.
        String[][] steps = {{"", "", "请输入CVN"}, {"12", "", "请输入正确的3位CVN"}, {"123", "", "请输入卡有效期"},
                {"123", "122", "请输入正确的4位卡有效期"}, {"123", "1228", "请同意无卡快捷协议"}};
        for (String[] step : steps) {
            type(open, R.id.nocard_cvv, step[0]);
            type(open, R.id.nocard_expiredate, step[1]);
            // Moves past the one-second click guard, since each step clicks submit again.
            later();
            click(open, R.id.submit_btn);
            assertEquals(step[2], dialogText(R.id.content_text));
        }
        agreeAndOpen(open);
    }

    private static Activity openRates() throws Exception {
        Activity rates = BackendFixture.start(new Intent(MyApplication.getInstance(), RateCalculationActivity.class));
        // The introduction text is filled from a backend reply, so the screen is usable only after
        // it appears.
        waitUntil(filled(rates, R.id.right_introduce_tv));
        return rates;
    }

    /** 获取 then the code the stand-in texted; waits out the screen's one-second double-tap guard. */
    private static void code(final Activity pay, Merchant m) throws Exception {
        // Thread.sleep passes real time, unlike later(), which only moves the looper clock.
        Thread.sleep(1100);
        // Clearing old toasts keeps awaitToast from matching a success toast left by an earlier
        // request.
        ShadowToast.reset();
        click(pay, R.id.nocard_huoqu);
        awaitToast("验证码发送成功");
        // backend.lastCode returns the last code the backend sent to this phone.
        type(pay, R.id.nocard_verify_code, backend.lastCode(m.phone));
        // The second sleep lets the caller's next click pass the guard as well.
        Thread.sleep(1100);
    }

    /** Ticks the agreement and submits: quick payment is opened and the caller gets result 4. */
    private static void agreeAndOpen(Activity open) throws Exception {
        click(open, R.id.selectorxieyi);
        // The submit click comes right after the agreement click, so the clock is moved past the
        // guard.
        later();
        click(open, R.id.submit_btn);
        awaitToast("快捷支付开通成功");
        assertTrue(open.isFinishing());
        assertEquals(4, shadowOf(open).getResultCode());
    }

    private static String awaitDial() throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the dialog that has a confirm button, which tells the quick-payment
                // prompt apart from plain notices.
                return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btn_mConfirm) != null;
            }
        });
        return dialogText(R.id.tv_content);
    }
}
