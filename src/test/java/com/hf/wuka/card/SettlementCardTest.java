/*
 * Covers the settlement card screens: the stacked card view, the add-card form behind the
 * pay-password keypad, setting a default and unbinding from the details screen, and the
 * swipe-to-delete management list. Card views are found by walking the decor view for
 * list_card_item or hsv ids, and matched by their last four digits because numbers are shown
 * masked. Accounts come from BackendFixture's merchant or from Cards.verifiedUser. Screens started
 * for a result are fed RESULT_OK by hand, and that is what makes the stack or list reload.
 */
package com.hf.wuka.card;

import static com.hf.wuka.card.Cards.confirmDialog;
import static com.hf.wuka.card.Cards.dialogText;
import static com.hf.wuka.card.Cards.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bm.AddSettlementCardActivity;
import com.hf.wuka.ui.bm.NoCardTransactionsActivity;
import com.hf.wuka.ui.bm.SettlementCardActivity;
import com.hf.wuka.ui.bm.SettlementCardMActivity;
import com.hf.wuka.ui.bm.SettlementItemDetailsActivity;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The card stack, adding a card, default / unbind, and the card management list. */
@RunWith(RobolectricTestRunner.class)
public class SettlementCardTest {
    /**
     * Luhn-completed numbers: a 16-digit credit number and a 19-digit debit number, which the
     * card-number lookup maps to their banks.
     */
    private static final String CCB_CREDIT = Cards.luhn("436742000012345");
    private static final String ABC_DEBIT = Cards.luhn("622848000012345678");
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the stack (or list) shows this many cards, and returns their views. */
    private static List<View> cards(final Activity screen, final int count) throws Exception {
        // Each poll idles the main looper for 250 ms so animations and replies settle, then
        // recounts from scratch; the returned list is the one from the poll that matched.
        final List<View> cards = new ArrayList<View>();
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                cards.clear();
                collect(screen.getWindow().getDecorView(), cards);
                return cards.size() == count;
            }
        });
        return cards;
    }

    private static void collect(View v, List<View> cards) {
        // Matched views are not descended into, so a card's own children are never counted.
        // list_card_item marks stack cards and hsv marks management rows.
        if (v.getId() == R.id.list_card_item || v.getId() == R.id.hsv) {
            cards.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cards);
            }
        }
    }

    private static View card(List<View> cards, String number) {
        for (View c : cards) {
            // Displayed numbers are masked, so only the last four digits are compared; two cards
            // with the same ending would resolve to the first.
            if (text(c, R.id.mycard_num).endsWith(number.substring(number.length() - 4))) {
                return c;
            }
        }
        throw new AssertionError("no card " + number);
    }

    private static void tap(View stack, View card) {
        // Converts the card's position to the stack's visible coordinates by subtracting the
        // scroll, and aims 20 px inside the card's top-left corner. For example, a card at top 300
        // with the stack scrolled by 100 is hit at y 220.
        float x = card.getLeft() + 20 - stack.getScrollX();
        float y = card.getTop() + 20 - stack.getScrollY();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up follows the down by 50 ms, a short tap; idle then runs what the touch posted.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        stack.dispatchTouchEvent(down);
        stack.dispatchTouchEvent(up);
        idle();
    }

    /** Clicks the title's right text button (android:onClick in the layout). */
    private static void clickText(Activity a, String label) {
        List<View> found = new ArrayList<View>();
        // Takes the first view whose text contains the label; its click runs the android:onClick
        // handler.
        a.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static Activity afterPayPassword(Activity screen) throws Exception {
        // The keypad gates the add screen: the right password must start AddSettlementCardActivity
        // for a result with request code 1.
        Cards.typePayPassword(Cards.PAY_PASSWORD);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddSettlementCardActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        return BackendFixture.start(next.intent);
    }

    /** Waits until the card-number lookup shows this bank on the add-card screen. */
    private static void waitForBank(final Activity add, final String bank) throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(add, R.id.bankname).equals(bank);
            }
        });
    }

    private static void leaveCardNumber(Activity add, String number) {
        // Typing with focus on the field and then moving focus to phoneNum acts like a user
        // leaving the field; aNumberChangedJustBeforeSubmitWaitsForItsOwnBank covers the case
        // where focus stays.
        EditText cardnum = (EditText) add.findViewById(R.id.cardnum);
        cardnum.requestFocus();
        cardnum.setText(number);
        add.findViewById(R.id.phoneNum).requestFocus();
    }

    @Test
    public void stackShowsTheCardsAndTheTappedCardOpensItsDetails() throws Exception {
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        main.findViewById(R.id.ib_user_layout).performClick();
        idle();
        main.findViewById(R.id.comingSoon).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementCardActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = BackendFixture.start(open);
        // The expected count comes from the saved user's card list, so the stack must show every
        // bound card.
        List<View> cards = cards(screen, User.load().getResultList().size());
        View debit = card(cards, "6222020200112233446");
        View credit = card(cards, "4367420000000017");
        assertEquals("中国工商银行", text(debit, R.id.mycard_bank));
        assertEquals("储蓄卡", text(debit, R.id.mycard_type));
        // The number is shown masked: the first six digits remain and the middle digits are
        // hidden.
        assertTrue(text(debit, R.id.mycard_num).startsWith("622202"));
        assertFalse(text(debit, R.id.mycard_num).contains("020011223"));
        // Only the default card shows the defult_card badge.
        assertEquals(View.VISIBLE, debit.findViewById(R.id.defult_card).getVisibility());
        assertEquals("信用卡", text(credit, R.id.mycard_type));
        assertEquals(View.GONE, credit.findViewById(R.id.defult_card).getVisibility());

        View stack = screen.findViewById(R.id.stackview_main);
        tap(stack, credit);
        assertEquals("the first tap only expands the card", null, shadowOf(screen).getNextStartedActivity());
        tap(stack, credit);
        ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SettlementItemDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        // The details screen is started for a result and receives the whole card as the
        // serializable myCard extra.
        assertEquals("4367420000000017", ((MyCard) details.intent.getSerializableExtra("myCard")).getScreennum());

        // a change on the details screen reloads the stack
        shadowOf(screen).receiveResult(details.intent, Activity.RESULT_OK, null);
        // Reloading means new views: the debit card's view must differ from the one found before,
        // not merely be present.
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return card(cards(screen, cards.size()), "6222020200112233446") != debit;
            }
        });
    }

    @Test
    public void creditCardAddedBehindThePayPasswordShowsInTheStackAndTheQuickPayList() throws Exception {
        Cards.verifiedUser(backend);
        // the cashier tab's quick-pay list, as the tab embeds it
        Activity quickPay = Robolectric.buildActivity(NoCardTransactionsActivity.class,
                new Intent().putExtra("noTitle", true)).setup().get();
        // Taken before the card is added, so the later check proves that the list reloaded by
        // itself without the screen being recreated.
        final ListView quick = ((PullToRefreshListView) quickPay.findViewById(R.id.listView)).getRefreshableView();
        Activity stack = Robolectric.buildActivity(SettlementCardActivity.class).setup().get();
        cards(stack, 1);
        clickText(stack, "添加");
        Activity add = afterPayPassword(stack);

        // The holder name is filled in from the verified user and locked.
        assertEquals("李四", text(add, R.id.username));
        assertFalse(add.findViewById(R.id.username).isEnabled());
        leaveCardNumber(add, CCB_CREDIT);
        waitForBank(add, "中国建设银行");
        // For this credit number the debitcard_layout section becomes visible; expiry and CVN are
        // filled next.
        assertEquals(View.VISIBLE, add.findViewById(R.id.debitcard_layout).getVisibility());
        ((EditText) add.findViewById(R.id.expiredate)).setText("1228");
        ((EditText) add.findViewById(R.id.cvn)).setText("123");
        ((EditText) add.findViewById(R.id.phoneNum)).setText("13912345678");
        // Ticks the agreement box. A second click clears it, which the refusal test relies on.
        add.findViewById(R.id.selectorxieyi).performClick();
        add.findViewById(R.id.affirm).performClick();
        // Adding goes to the server, so the test waits for the screen to finish before reading its
        // result.
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(ShadowToast.showedToast("添加成功"));

        // Delivers RESULT_OK as the add screen would, so the stack reloads and shows two cards.
        shadowOf(stack).receiveResult(new Intent(stack, AddSettlementCardActivity.class), Activity.RESULT_OK, null);
        assertEquals("信用卡", text(card(cards(stack, 2), CCB_CREDIT), R.id.mycard_type));
        // the quick-pay list reloads on the card-added event
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Counts data rows only, leaving out header and footer views; one entry shows
                // after the add.
                return quick.getAdapter().getCount() - quick.getHeaderViewsCount() - quick.getFooterViewsCount() == 1;
            }
        });
    }

    @Test
    public void addCardRefusesUnknownAndInvalidNumbersMissingCreditFieldsAndNoAgreement() throws Exception {
        // The shared merchant is enough here because no card gets added.
        BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        Activity add = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        View affirm = add.findViewById(R.id.affirm);
        EditText phone = (EditText) add.findViewById(R.id.phoneNum);

        // An unrecognised number brings up the unsupported-BIN dialog and leaves the bank name
        // empty.
        leaveCardNumber(add, Cards.luhn("955880000012345678"));
        Cards.waitForDialog("不支持该卡，未匹配到相应卡BIN！");
        confirmDialog();
        phone.setText("13912345678");
        add.findViewById(R.id.selectorxieyi).performClick();
        affirm.performClick();
        // Each affirm shows the first check that fails, so fields are fixed one at a time in this
        // order: bank, number, phone, CVN, expiry present, expiry format, agreement.
        assertEquals("未获取到银行名称", dialogText());

        ((EditText) add.findViewById(R.id.cardnum)).setText(CCB_CREDIT.substring(0, 15) + (CCB_CREDIT.charAt(15) == '9' ? '0' : '9'));
        affirm.performClick();
        assertEquals("请输入正确的银行卡号！", dialogText());

        leaveCardNumber(add, CCB_CREDIT);
        waitForBank(add, "中国建设银行");
        // Ten digits, one short of a mobile number.
        phone.setText("1391234567");
        affirm.performClick();
        assertEquals("请输入正确的预留手机号！", dialogText());
        phone.setText("13912345678");
        affirm.performClick();
        assertEquals("请输入CVN", dialogText());
        ((EditText) add.findViewById(R.id.cvn)).setText("123");
        affirm.performClick();
        assertEquals("请输入卡有效期", dialogText());
        ((EditText) add.findViewById(R.id.expiredate)).setText("128");
        affirm.performClick();
        assertEquals("请输入正确的卡有效期", dialogText());
        ((EditText) add.findViewById(R.id.expiredate)).setText("1228");
        // Clicking the box again clears the agreement ticked earlier.
        add.findViewById(R.id.selectorxieyi).performClick();
        affirm.performClick();
        assertEquals("请同意无卡快捷协议", dialogText());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aNumberChangedJustBeforeSubmitWaitsForItsOwnBank() throws Exception {
        Cards.verifiedUser(backend);
        final Activity add = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        leaveCardNumber(add, CCB_CREDIT);
        waitForBank(add, "中国建设银行");
        ((EditText) add.findViewById(R.id.expiredate)).setText("1228");
        ((EditText) add.findViewById(R.id.cvn)).setText("123");
        ((EditText) add.findViewById(R.id.phoneNum)).setText("13912345678");
        add.findViewById(R.id.selectorxieyi).performClick();
        // another number typed, and submit tapped while the number still has the focus
        EditText cardnum = (EditText) add.findViewById(R.id.cardnum);
        cardnum.requestFocus();
        // The number changes while the field keeps focus, so the bank found for the old number
        // must not be reused.
        cardnum.setText(ABC_DEBIT);
        add.findViewById(R.id.affirm).performClick();
        // The first affirm is refused because the bank shown no longer belongs to the typed
        // number.
        assertEquals("未获取到银行名称", dialogText());
        assertFalse(add.isFinishing());
        waitForBank(add, "中国农业银行");
        // Once the lookup for the new number has shown its bank, the same affirm goes through.
        add.findViewById(R.id.affirm).performClick();
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // Index 1, because the verified user's first card stays at 0 and the new one follows it.
        MyCard added = User.load().getResultList().get(1);
        assertEquals(ABC_DEBIT, added.getScreennum());
        assertEquals("the number's own bank", "中国农业银行", added.getBankname());
        assertEquals("01", added.getCardtype());
    }

    @Test
    public void detailsSetAnotherDebitCardAsDefaultThenUnbindTheOldOne() throws Exception {
        Cards.verifiedUser(backend);
        // A second debit card is bound through the API, so the details screen offers to make it
        // the default.
        Cards.addCard(ABC_DEBIT, "中国农业银行", "103", "01");
        Activity stack = Robolectric.buildActivity(SettlementCardActivity.class).setup().get();

        card(cards(stack, 2), ABC_DEBIT).performClick();
        ShadowActivity.IntentForResult open = shadowOf(stack).getNextStartedActivityForResult();
        Activity details = BackendFixture.start(open.intent);
        assertEquals("设置为默认结算卡", text(details, R.id.tv_line1));
        details.findViewById(R.id.tv_line1).performClick();
        // Setting the default goes to the server; the details screen finishes with RESULT_OK once
        // the success dialog is confirmed.
        Cards.waitForDialog("修改结算卡成功");
        confirmDialog();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        shadowOf(stack).receiveResult(open.intent, Activity.RESULT_OK, null);
        final Activity screen = stack;
        // The stack reloads asynchronously, so the test waits until the badge has moved to the new
        // default.
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return card(cards(screen, 2), ABC_DEBIT).findViewById(R.id.defult_card).getVisibility() == View.VISIBLE;
            }
        });
        card(cards(stack, 2), Cards.ICBC_DEBIT).performClick();
        open = shadowOf(stack).getNextStartedActivityForResult();
        details = BackendFixture.start(open.intent);
        // tv_line3 is the unbind action; the last check of this test shows it gone for the default
        // card.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_line3).getVisibility());
        details.findViewById(R.id.tv_line3).performClick();
        // Unbinding asks for the pay password before the request is sent.
        Cards.typePayPassword(Cards.PAY_PASSWORD);
        Cards.waitForDialog("删除成功");
        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(1, User.load().getResultList().size());
        assertEquals(ABC_DEBIT, User.load().getResultList().get(0).getScreennum());

        // the default card cannot be unbound
        shadowOf(stack).receiveResult(open.intent, Activity.RESULT_OK, null);
        // After the reload only one card is left, and it is the default.
        cards(stack, 1).get(0).performClick();
        details = BackendFixture.start(shadowOf(stack).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, details.findViewById(R.id.tv_line3).getVisibility());
    }

    @Test
    public void managementListSwipesOpenTheDeleteActionDeletesAndAdds() throws Exception {
        Cards.verifiedUser(backend);
        Cards.addCard(ABC_DEBIT, "中国农业银行", "103", "01");
        Activity list = BackendFixture.start(new Intent(RuntimeEnvironment.getApplication(), SettlementCardMActivity.class));
        List<View> rows = cards(list, 2);

        // a pull that fails still ends the refresh
        String idle = text(list, R.id.pull_to_refresh_text);
        // The real base URL is kept and restored in finally, so later requests reach the backend
        // even if the wait fails.
        String backendUrl = Api.basicUrl;
        // A base URL on port 1 of the local host; the wait below expects the network-failure
        // dialog that the request brings.
        Api.basicUrl = "http://127.0.0.1:1/onlinepay";
        try {
            ((PullToRefreshListView) list.findViewById(R.id.listView)).setRefreshing();
            Cards.waitForDialog("请求失败!请检查网络是否正常~");
        } finally {
            Api.basicUrl = backendUrl;
        }
        confirmDialog();
        // After the failure the pull header shows its idle text again, which proves the refresh
        // ended.
        assertEquals(idle, text(list, R.id.pull_to_refresh_text));
        rows = cards(list, 2);
        View defaultRow = card(rows, Cards.ICBC_DEBIT);
        View row = card(rows, ABC_DEBIT);
        // The default card's row has no delete button.
        assertEquals(View.GONE, defaultRow.findViewById(R.id.button2).getVisibility());
        // The management list labels debit cards differently from the stack.
        assertEquals("借记卡", text(row, R.id.mycard_type));

        // dragged past half of the action: on release the row opens fully
        HorizontalScrollView hsv = (HorizontalScrollView) row;
        View action = row.findViewById(R.id.ll_action);
        assertTrue(action.getWidth() > 0);
        // One pixel past half the action width; for example, a width of 200 gives a scroll of 101,
        // which the release snaps open to 200.
        hsv.scrollTo(action.getWidth() / 2 + 1, 0);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // Sixty frames of 16 ms, just under a second, each letting computeScroll advance the
        // smooth scroll.
        for (int frame = 0; frame < 60; frame++) {
            // the frames that draw the smooth scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            hsv.computeScroll();
        }
        assertEquals(action.getWidth(), hsv.getScrollX());

        row.findViewById(R.id.button2).performClick();
        // The delete also asks for the pay password. Afterwards one row remains, the default card,
        // matched by its first six digits.
        Cards.typePayPassword(Cards.PAY_PASSWORD);
        assertEquals(Cards.ICBC_DEBIT.substring(0, 6), text(cards(list, 1).get(0), R.id.mycard_num).substring(0, 6));
        assertEquals(1, User.load().getResultList().size());

        clickText(list, "添加");
        // Only checks that the add button leads through the keypad to the add screen; the card
        // itself is then bound through the API instead of through the form.
        afterPayPassword(list);
        Cards.addCard(CCB_CREDIT, "中国建设银行", "105", "00");
        shadowOf(list).receiveResult(new Intent(list, AddSettlementCardActivity.class), Activity.RESULT_OK, null);
        // Credit cards show as 贷记卡 in this list, and the reload after RESULT_OK brings the count
        // to two.
        assertEquals("贷记卡", text(card(cards(list, 2), CCB_CREDIT), R.id.mycard_type));
    }
}
