/*
 * Robolectric tests drive the cashier keypad, the QR collection screen and the result screen
 * against one backend started before the class, each test with its own verified Merchant logged
 * in. They check keypad amounts, open a QR order and decode the QR image with ZXing to read its
 * serial. The result is then reached by a query tap, by a payment marked failed on the backend, or
 * by a pushed message. Each screen is started by hand from the intent the previous step was
 * expected to send, so every hop is asserted before the next screen runs.
 */
package com.hf.wuka.pay;

import static com.hf.wuka.pay.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.homepage.SweepCodeCollectionActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** Collecting by WeChat / Alipay QR code (the QR image), with its results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.hf.wuka.mine.ShareTest.ShadowGallery.class)
public class QrCollectTest {
    /**
     * Shared by every test in the class and set once in startBackend.
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @Test
    public void collectByWeChatQrFromCashierTab() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        // Cashier page index 1 is the amount keypad, opened after logging in with the merchant's
        // phone.
        Activity keypad = cashierPage(BackendFixture.logIn(m.phone, Merchant.PASSWORD), 1);
        // Digits enter from the right as cents: 1,2,5 reads ¥1.25, and a further 0 shifts it to
        // ¥12.50.
        keys(keypad, "1", "2", "5");
        assertEquals("￥1.25", text(keypad, R.id.receivables));
        keys(keypad, "0");
        assertEquals("￥12.50", text(keypad, R.id.receivables));
        // Tag -2 drops the last digit (1250 → 125); -1 clears the entry, so 1,0,0,0,0 afterwards
        // reads ¥100.00.
        keys(keypad, "-2");
        assertEquals("￥1.25", text(keypad, R.id.receivables));
        keys(keypad, "-1", "1", "0", "0", "0", "0");
        assertEquals("￥100.00", text(keypad, R.id.receivables));
        click(keypad, R.id.wx);
        // Two choices follow the tap; the second one is made in the dialog titled 请选择到账方式.
        choose(0);
        assertEquals("请选择到账方式", dialogText(R.id.pay_title));
        choose(0);
        // Placing the order sends weixin, state 0 and settlement type "1" to the QR screen and
        // resets the keypad to ¥0.00.
        Intent order = expect(SweepCodeCollectionActivity.class);
        assertEquals("weixin", order.getStringExtra("dealType"));
        assertEquals(0, order.getIntExtra("state", -1));
        assertEquals("1", order.getStringExtra("settlementtype"));
        assertEquals("￥0.00", text(keypad, R.id.receivables));

        // The QR screen fetches its code from the backend, so the test waits until the code view
        // is visible.
        final Activity qr = BackendFixture.start(order);
        waitUntil(visible(qr, R.id.code));
        assertEquals("￥100.00", text(qr, R.id.money_tv));
        ImageView code = (ImageView) qr.findViewById(R.id.code);
        // The code text is a link on the backend's own URL that carries the order's serial.
        assertTrue(decode(code).startsWith(backend.url() + "/qrpay?serial="));

        // A long press opens an action sheet; its first row saves the QR image into the screenshot
        // folder under a qrcode_ name.
        code.performLongClick();
        idle();
        ListView sheet = (ListView) dialog().findViewById(R.id.action_sheet_list);
        sheet.performItemClick(sheet.getChildAt(0), 0, 0);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(MyApplication.getInstance().LOCAL_SCREENSHOT_PATH).listFiles();
        assertTrue(saved[0].getName().startsWith("qrcode_") && saved[0].length() > 0);

        // Querying closes the QR screen and opens the result screen; this serial was never marked
        // failed, and the trade reports success.
        click(qr, R.id.query_result);
        Intent resultIntent = expect(ResultOfDealActivity.class);
        assertTrue(qr.isFinishing());
        Activity result = BackendFixture.start(resultIntent);
        assertEquals("扫码付", text(result, R.id.bm_result_title_text));
        assertEquals("交易成功", text(result, R.id.bm_msg_text));
        assertEquals("¥100.00 元", text(result, R.id.bm_msg_amount));
    }

    @Test
    public void amountChecksRefusedOrderRetryFailedPaymentAndPushedResult() throws Exception {
        Merchant m = Merchant.verified(backend, null);
        Activity keypad = cashierPage(BackendFixture.logIn(m.phone, Merchant.PASSWORD), 1);
        // Tapping zfb with nothing typed is refused on the device with a toast.
        click(keypad, R.id.zfb);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 999 reads ¥9.99, below the keypad's 10.00 minimum, so no order is placed.
        keys(keypad, "9", "9", "9");
        click(keypad, R.id.zfb);
        assertEquals("单笔金额不得小于10.00元", ShadowToast.getTextOfLatestToast());
        // Cleared and retyped as 600000 cents, the ¥6000.00 entry passes the keypad checks; yl
        // only gets a not-yet-available dialog.
        keys(keypad, "-1", "6", "0", "0", "0", "0", "0");
        click(keypad, R.id.yl);
        assertEquals("敬请期待", dialogText(R.id.content_text));
        click(keypad, R.id.zfb);
        // This order reaches the backend, which refuses 6000.00 as outside 1–5000; the screen
        // shows the reason both in the error line and in a dialog.
        choose(1);
        final Activity refused = BackendFixture.start(expect(SweepCodeCollectionActivity.class));
        waitUntil(visible(refused, R.id.error));
        assertEquals("生成失败:单笔金额须在1-5000元之间", text(refused, R.id.error_txt));
        assertEquals("单笔金额须在1-5000元之间", dialogText(R.id.content_text));

        // Built directly instead of through the keypad: moneys is 50.0 as a double, with zhifubao
        // and state 1.
        Intent order = new Intent(MyApplication.getInstance(), SweepCodeCollectionActivity.class).putExtra("moneys", 50.0)
                .putExtra("dealType", "zhifubao").putExtra("state", 1);
        // With the network off, code generation fails with a timeout; after network(), tapping the
        // error view tries again.
        noNetwork();
        final Activity qr = BackendFixture.start(order);
        waitUntil(visible(qr, R.id.error));
        assertEquals("生成失败:请求超时", text(qr, R.id.error_txt));
        network();
        click(qr, R.id.error);
        waitUntil(visible(qr, R.id.code));
        String url = decode((ImageView) qr.findViewById(R.id.code));
        // indexOf plus 7, the length of serial=, cuts out the serial, e.g. …/qrpay?serial=S1 gives
        // S1; marking it failed makes the next query report 02.
        backend.failScanPayment(url.substring(url.indexOf("serial=") + 7));
        click(qr, R.id.query_result);
        Intent failed = expect(ResultOfDealActivity.class);
        assertEquals("02", failed.getStringExtra("rescode"));
        assertEquals("交易失败", text(BackendFixture.start(failed), R.id.bm_msg_text));

        // The same order started again; a pushed message with status 0 and money 50.00 opens the
        // result with 00 and closes the QR screen without any query tap.
        final Activity pushed = BackendFixture.start(order);
        waitUntil(visible(pushed, R.id.code));
        JPushInterface.deliverMessage(pushed, "", "{\"status\":\"0\",\"money\":\"50.00\"}", null);
        idle();
        Intent paid = expect(ResultOfDealActivity.class);
        assertEquals("00", paid.getStringExtra("rescode"));
        assertEquals("50.00", paid.getStringExtra("money"));
        assertTrue(pushed.isFinishing());
    }

    /**
     * Clicks keys found by view tag anywhere in the activity's window; each tag must exist,
     * because findViewWithTag returns null otherwise.
     */
    private static void keys(Activity keypad, String... tags) {
        for (String tag : tags) {
            keypad.getWindow().getDecorView().findViewWithTag(tag).performClick();
        }
    }

    /**
     * Reads the ImageView's bitmap as ARGB pixels and decodes it with ZXing. The PURE_BARCODE hint
     * tells the reader the image holds only an unrotated code, so no finder search is needed. A
     * drawable that isn't a BitmapDrawable, or a code that can't be read, throws.
     */
    static String decode(ImageView code) throws Exception {
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
