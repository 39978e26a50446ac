/*
 * Robolectric tests follow a card-not-present payment against one backend started for the class:
 * the cashier's card list, the amount and rate screen, the SMS code and pay-password steps,
 * signing, the dealing screen and the result. Each test uses its own merchant; verified ones have
 * the login password, pay password 123456 and one credit card set up by Merchant. Helpers wait for
 * rates to load, request an SMS code, draw a signature and return the signing screens, and
 * synthesize strokes and a pull-down. On the successful path every screen is then unwound through
 * activity results.
 */
package com.hf.wuka.pay;

import static com.hf.wuka.pay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.ui.bill.BillsActivity;
import com.hf.wuka.ui.bm.AddSettlementCardActivity;
import com.hf.wuka.ui.bm.FastPaymentActivity;
import com.hf.wuka.ui.bm.QuickPayActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;
import com.hf.wuka.ui.posoperate.SignatureActivity;
import com.hf.wuka.ui.posoperate.SignatureConfirmActivity;
import com.hf.wuka.ui.posoperate.SignatureDealingActivity;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Card list, amount and settlement, card-not-present payment (keypad, signature), results. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Test
    public void payWithCreditCardFromCashierTab() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        // Cashier page index 0 is the card list, which loads the merchant's single credit card
        // from the backend.
        Activity cards = cashierPage(BackendFixture.logIn(m.phone, Merchant.PASSWORD), 0);
        waitUntil(visible(cards, R.id.ll_content));
        assertEquals("中国建设银行", text(cards, R.id.mycard_bank_name));
        assertEquals("436742*****1234", text(cards, R.id.mycard_num));
        click(cards, R.id.ll_content);

        Activity fast = openFastPayment(expect(FastPaymentActivity.class));
        // On 1000 the default option shows 994.50 arriving, 5.50 deducted; btn_s0 shows 992.00,
        // 8.00 deducted.
        type(fast, R.id.edit_money, "1000");
        assertEquals("到账金额:994.50", text(fast, R.id.result_money));
        click(fast, R.id.btn_s0);
        assertEquals("到账金额:992.00", text(fast, R.id.result_money));
        click(fast, R.id.btn_confirm);
        // Confirming passes the amount as the string 1000.00 and settletype 2 for the s0 choice.
        Intent payIntent = expect(QuickPayActivity.class);
        assertEquals("1000.00", payIntent.getStringExtra("moneys"));
        assertEquals(2, payIntent.getIntExtra("settletype", 0));

        Activity pay = BackendFixture.start(payIntent);
        // The code typed is the one the backend reports for this phone, so it is accepted.
        requestCode(pay);
        type(pay, R.id.nocard_verify_code, backend.lastCode(m.phone));
        Thread.sleep(1100);
        click(pay, R.id.nextsubmit);
        assertEquals("请选择到账方式", dialogText(R.id.pay_title));
        choose(0);
        assertEquals("¥1000.00", dialogText(R.id.money_tv));
        // The pay password set by Merchant.verified goes into the keypad dialog; signAndPay then
        // expects the signing screen.
        keypad("123456");
        List<Activity> chain = signAndPay();
        Intent resultIntent = expect(ResultOfDealActivity.class);
        assertEquals("00", resultIntent.getStringExtra("rescode"));
        Activity result = BackendFixture.start(resultIntent);
        assertEquals("无卡交易", text(result, R.id.bm_result_title_text));
        assertEquals("交易成功", text(result, R.id.bm_msg_text));
        assertEquals("¥1000.00 元", text(result, R.id.bm_msg_amount));
        // The signature.png saved by the signing screen must match, byte for byte, what the
        // backend returns for the latest trade.
        assertArrayEquals(Files.readAllBytes(new File(result.getFilesDir(), "signature.png").toPath()), m.lastSignature());

        // 完成 on the result closes every screen of the payment, back to the card list
        click(result, R.id.bm_result_btn);
        assertTrue(result.isFinishing());
        // The chain now holds fast, pay, sign, confirm and dealing, in the order they were
        // started.
        chain.add(0, fast);
        chain.add(1, pay);
        Activity closed = result;
        // Walking from dealing back to fast, each screen receives the result of the one closed
        // above it and must then finish with result code 3 itself.
        for (int i = chain.size() - 1; i >= 0; i--) {
            // The closed screen's own start intent identifies the request being answered.
            shadowOf(chain.get(i)).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), null);
            assertTrue(chain.get(i).isFinishing());
            assertEquals(3, shadowOf(chain.get(i)).getResultCode());
            closed = chain.get(i);
        }
    }

    @Test
    public void cardListEmptyStateAuditGatePasswordAndReload() throws Exception {
        // A registered but unverified merchant has no cards, so the empty image shows and the list
        // view is gone.
        Merchant fresh = Merchant.registered(backend);
        Activity cards = cashierPage(BackendFixture.logIn(fresh.phone, Merchant.PASSWORD), 0);
        waitUntil(visible(cards, R.id.img_show));
        assertEquals(View.GONE, cards.findViewById(R.id.listView).getVisibility());
        withText(cards.getWindow().getDecorView(), "+ 添加信用卡").performClick();
        assertEquals("该功能需在实名认证通过之后再操作", dialogText(R.id.content_text));

        Merchant m = Merchant.verified(backend, null);
        final Activity list = cashierPage(BackendFixture.logIn(m.phone, Merchant.PASSWORD), 0);
        waitUntil(visible(list, R.id.ll_content));
        // For a verified merchant the same button opens the pay-password keypad titled 添加信用卡
        // instead of the refusal.
        withText(list.getWindow().getDecorView(), "+ 添加信用卡").performClick();
        idle();
        Dialog keypad = dialog();
        assertEquals("添加信用卡", text(keypad, R.id.tv_content));
        // Del removes the last digit (12 → 1), and a long press on del clears every box.
        keypad(keypad, "12");
        keypad.findViewById(R.id.pay_keyboard_del).performClick();
        assertEquals("1", text(keypad, R.id.pay_box1));
        assertEquals("", text(keypad, R.id.pay_box2));
        keypad.findViewById(R.id.pay_keyboard_del).performLongClick();
        assertEquals("", text(keypad, R.id.pay_box1));
        // A wrong password shows 密码错误, empties the boxes and keeps the keypad open without
        // starting any screen; the right one opens the card form.
        keypad(keypad, "111111");
        assertEquals("密码错误", dialogText(R.id.content_text));
        assertEquals("", text(keypad, R.id.pay_box1));
        assertTrue(keypad.isShowing());
        assertNull(next());
        keypad(keypad, "123456");
        expect(AddSettlementCardActivity.class);

        // a pull that fails still ends the refresh; a card added elsewhere shows after the reload event
        noNetwork();
        // Dragging the list down starts a refresh, and its header reads 正在载入... until the request
        // fails.
        pullDown(list.findViewById(R.id.listView));
        assertEquals("正在载入...", text(list, R.id.pull_to_refresh_text));
        awaitMessage("请求失败!请检查网络是否正常~");
        assertEquals("下拉刷新...", text(list, R.id.pull_to_refresh_text));
        network();
        // The card is added through the backend rather than the screen, and the reload is asked
        // for with ProcessEvent(99) on the default EventBus.
        m.addCreditCard("4367420000009999");
        EventBus.getDefault().post(new ProcessEvent(99));
        // Polls until the list's adapter reports 4 items.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount() == 4;
            }
        });
    }

    @Test
    public void amountLimitsFeesCodeChecksAndRefusedPayment() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        BackendFixture.logIn(m.phone, Merchant.PASSWORD);
        Intent fastIntent = new Intent(MyApplication.getInstance(), FastPaymentActivity.class)
                .putExtra("bankname", "中国建设银行").putExtra("idcard", "440301199002021234").putExtra("payee", "李四")
                .putExtra("cardnum", Merchant.CREDIT_CARD).putExtra("phonenum", m.phone);

        // the stand-in refuses the rates of a phone it doesn't know: the screen has no rates to use
        User user = User.load();
        // The saved user's phone is swapped only while this screen starts; even after it is
        // restored, this screen's confirm reports missing rate data.
        user.setPhone("00000000000");
        user.save();
        Activity refused = BackendFixture.start(fastIntent);
        awaitMessage("用户不存在");
        user.setPhone(m.phone);
        user.save();
        type(refused, R.id.edit_money, "100");
        click(refused, R.id.btn_confirm);
        assertEquals("未获取到费率数据,请检查您的网络", dialogText(R.id.content_text));

        // A new screen opened with the real phone does load its rates.
        Activity fast = openFastPayment(fastIntent);
        click(fast, R.id.btn_confirm);
        assertEquals("请输入金额", dialogText(R.id.content_text));
        // Input is cut to two decimals, so 12.345 shows 12.34.
        type(fast, R.id.edit_money, "12.345");
        assertEquals("12.34", text(fast, R.id.edit_money));
        // 9.99 shows 0.00 arriving and fails the 10.00 minimum on confirm; 20000.01 is flagged by
        // a toast as it is typed and again by a dialog on confirm.
        type(fast, R.id.edit_money, "9.99");
        assertEquals("到账金额:0.00", text(fast, R.id.result_money));
        click(fast, R.id.btn_confirm);
        assertEquals("单笔最低限额:10.00", dialogText(R.id.content_text));
        type(fast, R.id.edit_money, "20000.01");
        assertEquals("单笔最高限额:20000.00", ShadowToast.getTextOfLatestToast());
        click(fast, R.id.btn_confirm);
        assertEquals("单笔最高限额:20000.00", dialogText(R.id.content_text));
        type(fast, R.id.edit_money, "1000");
        // On 1000 the integral options give 991.20 for s0 and 993.70 for d1, i.e. 8.80 and 6.30
        // deducted; d1 is then sent as integral "1" and settletype 1.
        click(fast, R.id.btn_s0_integral);
        assertEquals("到账金额:991.20", text(fast, R.id.result_money));
        click(fast, R.id.btn_d1_integral);
        assertEquals("到账金额:993.70", text(fast, R.id.result_money));
        // Switching options starts nothing; only confirm opens the payment screen.
        assertNull(next());
        click(fast, R.id.btn_confirm);
        Intent payIntent = expect(QuickPayActivity.class);
        assertEquals("1", payIntent.getStringExtra("integral"));
        assertEquals(1, payIntent.getIntExtra("settletype", 0));

        Activity pay = BackendFixture.start(payIntent);
        // Submitting before asking for a code is refused with a toast.
        click(pay, R.id.nextsubmit);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        requestCode(pay);
        type(pay, R.id.nocard_verify_code, "12345");
        Thread.sleep(1100);
        click(pay, R.id.nextsubmit);
        assertEquals("请输入正确的6位验证码", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code sure to differ from the real one: 000001 if the backend's code is
        // 000000, otherwise 000000. It passes the on-screen format check and fails only at the
        // backend.
        type(pay, R.id.nocard_verify_code, backend.lastCode(m.phone).equals("000000") ? "000001" : "000000");
        Thread.sleep(1100);
        click(pay, R.id.nextsubmit);
        Dialog keypad = dialog();
        // A wrong password is refused and the keypad dialog stays open; 123456 then moves on to
        // signing.
        keypad("654321");
        assertEquals("密码错误", dialogText(R.id.content_text));
        assertTrue(keypad.isShowing());
        assertNull(next());
        keypad(keypad, "123456");

        // a dealing screen given no card payment to make can be left
        Activity wrongType = BackendFixture.start(new Intent(MyApplication.getInstance(), SignatureDealingActivity.class)
                .putExtra("type", 1));
        // Type 1 is answered with 交易类型错误, and the back key alone still finishes the screen.
        assertEquals("交易类型错误", dialogText(R.id.content_text));
        wrongType.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wrongType.isFinishing());

        // no network: the dealing screen can be left; the wrong SMS code is then refused at payment
        noNetwork();
        // Index 2 of signAndPay's list is the dealing screen, which runs here while the network is
        // off.
        Activity dealing = signAndPay().get(2);
        awaitMessage("请求失败!请检查网络是否正常~");
        network();
        dealing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dealing.isFinishing());
        // Restarting the dealing screen from its own intent, with the network back, sends the
        // payment, and the backend answers 02.
        BackendFixture.start(dealing.getIntent());
        Intent resultIntent = expect(ResultOfDealActivity.class);
        assertEquals("02", resultIntent.getStringExtra("rescode"));
        Activity result = BackendFixture.start(resultIntent);
        assertEquals("交易失败", text(result, R.id.bm_msg_text));
        assertEquals("验证码错误", text(result, R.id.bm_fail_msg_text));
        assertEquals("交易失败，是否截屏", dialogText(R.id.title_text));
        // Confirming the screenshot prompt saves a Screenshot_ file into the screenshot folder.
        dialog().findViewById(R.id.confirm_button).performClick();
        awaitToast("截图保存成功");
        File[] shots = new File(MyApplication.getInstance().LOCAL_SCREENSHOT_PATH).listFiles();
        assertTrue(shots[0].getName().startsWith("Screenshot_") && shots[0].length() > 0);
        // The bill button opens BillsActivity and finishes the result screen.
        click(result, R.id.bm_result_bill_btn);
        expect(BillsActivity.class);
        assertTrue(result.isFinishing());
    }

    /**
     * Starts the screen and waits until the d1 rate is filled in, i.e. the rates have loaded; a
     * screen without rates refuses confirm, as the refused case shows.
     */
    private static Activity openFastPayment(Intent intent) throws Exception {
        Activity fast = BackendFixture.start(intent);
        waitUntil(filled(fast, R.id.rate_d1));
        return fast;
    }

    /** 获取: the stand-in texts a code to the card's phone and the countdown starts. */
    private static void requestCode(Activity pay) throws Exception {
        // Clears earlier toasts so the wait below only sees the one that follows this tap.
        ShadowToast.reset();
        click(pay, R.id.nocard_huoqu);
        awaitToast("验证码发送成功");
        // The countdown shows 60s once the code has been sent.
        assertEquals("60s", text(pay, R.id.jishiqi));
    }

    /** From the accepted password: sign (two strokes at least), confirm, and the dealing screen pays. */
    private static List<Activity> signAndPay() throws Exception {
        // A single stroke is refused as too few; after a second stroke the signature is accepted
        // and saved as signature.png at the pad's width.
        Activity sign = BackendFixture.start(expect(SignatureActivity.class));
        View pad = sign.findViewById(R.id.signature_view);
        stroke(pad, 20, 20, 200, 80);
        click(sign, R.id.signature_confirm);
        assertEquals("签名笔画太少，请返回重新签名", dialogText(R.id.content_text));
        stroke(pad, 40, 120, 260, 30);
        click(sign, R.id.signature_confirm);
        Bitmap saved = BitmapFactory.decodeFile(new File(sign.getFilesDir(), "signature.png").getPath());
        assertEquals(pad.getWidth(), saved.getWidth());
        Activity confirm = BackendFixture.start(expect(SignatureConfirmActivity.class));
        assertNotNull(((ImageView) confirm.findViewById(R.id.signature_img)).getDrawable());
        click(confirm, R.id.signature_confirm_again);
        Activity dealing = BackendFixture.start(expect(SignatureDealingActivity.class));
        // The list is mutable and in start order, so a caller can put earlier screens in front of
        // it.
        List<Activity> chain = new ArrayList<>();
        chain.add(sign);
        chain.add(confirm);
        chain.add(dealing);
        return chain;
    }

    private static void stroke(View pad, float x1, float y1, float x2, float y2) {
        // Sends DOWN, then a MOVE at the midpoint 10 ms later, then UP at the end point at 20 ms,
        // all with one down time; e.g. 20,20 to 200,80 passes through 110,50.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void pullDown(View list) {
        // Touches at y 50, moves in 40-pixel steps from 90 to 650 (15 moves) and lifts at 650, a
        // 600-pixel drag over 700 ms with each event's time tied to its y.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 90; y <= 650; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
    }
}
