/*
 * Tests how JPush custom messages delivered through JPushInterface.deliverMessage reach the app. A
 * notice is shown as a dialog on MainActivity, after which the pending-notice count in
 * MyApplication is 0. While no main screen is there to show it, the count stays at 1. A JSON
 * payment message that arrives while SweepCodeCollectionActivity is open starts
 * ResultOfDealActivity instead and is not counted as a notice.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.homepage.SweepCodeCollectionActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

/** Push messages — a notice shown on the main screen, a payment result handed to the QR-code screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    private static void push(String message) {
        // Delivers with an empty title and no extras, then idles so that posted handlers run.
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "", message, null);
        Tabs.idle();
    }

    @Test
    public void noticePushIsShownOnTheMainScreen() throws Exception {
        Tabs.logIn();
        push("今晚22:00系统维护，暂停交易");
        Tabs.dialogWith("通知\n今晚22:00系统维护，暂停交易");
        // The count returns to 0 once the dialog has been shown.
        assertEquals("shown once", 0, MyApplication.getInstance().getNoticeNo());
    }

    @Test
    public void noticeArrivingAsTheMainScreenClosesWaitsForTheNextOne() throws Exception {
        Tabs.logIn();
        ActivityController<MainActivity> closing = Robolectric.buildActivity(MainActivity.class).setup();
        Tabs.idle();
        // Delivered without idling, so the main screen is destroyed before the posted work runs.
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "", "明日凌晨系统升级", null);
        closing.pause().stop().destroy();
        Tabs.idle();
        // The notice is kept until a main screen shows it.
        assertEquals("still pending", 1, MyApplication.getInstance().getNoticeNo());
        // The main screen of the new login shows the pending notice.
        Tabs.logIn();
        Tabs.dialogWith("明日凌晨系统升级");
        assertEquals(0, MyApplication.getInstance().getNoticeNo());
    }

    @Test
    public void noticeBeforeLoginWaitsForTheMainScreenAndPaymentResultGoesToTheQrScreen() throws Exception {
        MainActivity.instance = null; // a new app process: no main screen yet
        push("您有一条新公告");
        assertEquals(1, MyApplication.getInstance().getNoticeNo());
        assertFalse(Tabs.anyDialogWith("您有一条新公告"));
        MainActivity main = Tabs.logIn();
        Tabs.dialogWith("您有一条新公告");
        assertEquals(0, MyApplication.getInstance().getNoticeNo());

        Intent order = new Intent(main, SweepCodeCollectionActivity.class);
        order.putExtra("moneys", 12.5);
        order.putExtra("dealType", "weixin");
        order.putExtra("state", 0);
        SweepCodeCollectionActivity qr = (SweepCodeCollectionActivity) BackendFixture.start(order);
        // Status "0" leads to rescode "00", and the money is passed through as text.
        push("{\"status\":\"0\",\"money\":\"12.50\"}");
        Intent result = Tabs.next(qr);
        Tabs.assertOpens(ResultOfDealActivity.class, result);
        assertEquals("00", result.getStringExtra("rescode"));
        assertEquals("12.50", result.getStringExtra("money"));
        assertEquals("not a notice", 0, MyApplication.getInstance().getNoticeNo());
    }
}
