/*
 * Exercises the real-name authentication form. ID and bank-card scans are fed in by giving
 * IDCardManager and BankManager their next result before the scan button is clicked; the form is
 * then typed, submitted and its dialog read. One test runs a newly registered merchant from the
 * verify prompt to the saved user. One checks that a scanned bank missing from the list drops a
 * bank id picked earlier. One walks the validation messages in order and picks from the
 * head-office list.
 */
package com.hf.wuka.card;

import static com.hf.wuka.card.Cards.dialogText;
import static com.hf.wuka.card.Cards.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.mine.User_information_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import exocr.bankcard.BankManager;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;

/** Real-name authentication with the OCR stand-in; picking the head office from the A–Z list. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    /**
     * Kept from BackendFixture.start so that Cards.register can fetch the verification code sent
     * to a new phone.
     */
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    /**
     * side 1 clicks the front button, which fills name and number; any other value clicks the back
     * button. The result must be set before the click, and idle lets the main thread deliver it to
     * the form.
     */
    private static void scanId(Activity auth, int side, String name, String number) {
        EXIDCardResult id = new EXIDCardResult();
        id.type = side;
        id.name = name;
        id.cardnum = number;
        id.stdCardIm = Cards.photo();
        IDCardManager.getInstance().setNextResult(id);
        auth.findViewById(side == 1 ? R.id.idcard_positive : R.id.idcard_opposite).performClick();
        idle();
    }

    /**
     * Sets the result for the next card scan. The bank name may carry a suffix in parentheses,
     * which the form drops when it fills headquarters_name.
     */
    private static void scanBankCard(Activity auth, String bank, String number) {
        EXBankCardInfo card = new EXBankCardInfo();
        card.strBankName = bank;
        card.strNumbers = number;
        card.fullImage = Cards.photo();
        BankManager.getInstance().setNextResult(card);
        auth.findViewById(R.id.bancard_positive).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the latest dialog, which holds the first validation message the form
     * raised. If the click raised no dialog, it reads whatever dialog came before.
     */
    private static String submit(Activity auth) {
        auth.findViewById(R.id.nextsubmit).performClick();
        idle();
        return dialogText();
    }

    @Test
    public void newMerchantVerifiesWithScannedCardsAndLandsOnInformation() throws Exception {
        String phone = Cards.register(backend);
        MainActivity main = BackendFixture.logIn(phone, Cards.PASSWORD);
        // an unverified merchant is asked to verify first (after the version check's notice)
        Dialog ask = null;
        // Other dialogs may be showing as well, so every shown dialog is checked, and the showing
        // one with this message is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = (TextView) d.findViewById(R.id.content_text);
            if (d.isShowing() && t != null && "请先实名认证".equals(t.getText().toString())) {
                ask = d;
            }
        }
        // Confirming the prompt starts AuthenticationActivity; Robolectric only records the
        // intent, which BackendFixture.start turns into a running activity.
        ask.findViewById(R.id.confirm_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        Activity auth = BackendFixture.start(next);

        scanId(auth, 1, "王五", "440305199208150018");
        // The back side carries no name or number, only the photo, so the front's values stay in
        // the form.
        scanId(auth, 2, null, null);
        scanBankCard(auth, "工商银行(借记卡)", Cards.ICBC_DEBIT);
        assertEquals("王五", text(auth, R.id.cardholder_name));
        assertEquals("440305199208150018", text(auth, R.id.cardholder_card));
        assertEquals(Cards.ICBC_DEBIT, text(auth, R.id.card_number));
        // The part of the scanned name before the parenthesis becomes the head-office name.
        assertEquals("工商银行", text(auth, R.id.headquarters_name));
        type(auth, R.id.reserved_phone, phone);
        auth.findViewById(R.id.nextsubmit).performClick();

        // Submitting goes to the server, so this polls until the next screen starts instead of
        // idling once.
        Intent info = Cards.nextStarted(auth);
        assertEquals(User_information_Activity.class.getName(), info.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertTrue(ShadowToast.showedToast("申请成功！"));
        User user = User.load();
        // An audit value of 1 and a single settlement card show that the server stored the
        // verification and that User.load reads it back.
        assertEquals(1, user.getAudit());
        assertEquals("王五", user.getRealname());
        List<MyCard> cards = user.getResultList();
        assertEquals(1, cards.size());
        assertEquals(Cards.ICBC_DEBIT, cards.get(0).getScreennum());
        // the scanned 工商银行 was matched to the head office of the bank list
        assertEquals("中国工商银行", cards.get(0).getHeadname());
        // The three photos are written to the image directory under the prefixes sz_, sf_ and yz_.
        // The assertion message prints the directory listing if the check fails.
        String[] saved = new File(Cards.imageDir()).list();
        String names = Arrays.toString(saved);
        assertTrue(names, names.contains("sz_") && names.contains("sf_") && names.contains("yz_"));
    }

    @Test
    public void aScannedBankNotOnTheListGoesWithoutTheIdOfTheBankPickedBefore() throws Exception {
        String phone = Cards.register(backend);
        BackendFixture.logIn(phone, Cards.PASSWORD);
        // Built directly, skipping the verify prompt, because only the form's handling of the
        // picked bank matters here.
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        scanId(auth, 1, "王五", "440305199208150018");
        scanId(auth, 2, null, null);
        auth.findViewById(R.id.ban_Cilck).performClick();
        idle();
        Intent banks = shadowOf(auth).getNextStartedActivity();
        // Feeds back a pick the way the bank list does, with bankName and bankId extras.
        shadowOf(auth).receiveResult(banks, Activity.RESULT_OK,
                new Intent().putExtra("bankName", "中国农业银行").putExtra("bankId", "103"));
        // This scanned name matches no entry of the list, so the form keeps it as the head-office
        // name.
        scanBankCard(auth, "浙江农信", Cards.ICBC_DEBIT);
        assertEquals("浙江农信", text(auth, R.id.headquarters_name));
        type(auth, R.id.reserved_phone, phone);
        auth.findViewById(R.id.nextsubmit).performClick();
        Cards.nextStarted(auth);
        MyCard card = User.load().getResultList().get(0);
        assertEquals("浙江农信", card.getHeadname());
        // The bank code is sent empty instead of carrying 103 from the earlier pick.
        assertEquals("not 中国农业银行's id", "", card.getBankcode());
    }

    @Test
    public void formRefusesBadIdBadCardAgeOutOfRangeMissingBankAndMissingPhotos() throws Exception {
        BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        // The camera is denied before the activity starts, so its setup must ask for CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(auth).getLastRequestedPermission().requestedPermissions);
        // Birth years below are built from the current year so that the age limits hold whenever
        // the test runs: year - 17 is under 18, year - 61 is over 60, and year - 60 passes.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        type(auth, R.id.cardholder_name, "王五");
        type(auth, R.id.card_number, Cards.ICBC_DEBIT);
        type(auth, R.id.reserved_phone, "13912345678");
        type(auth, R.id.branch_name, "深圳分行");

        // Month 13 in the birth date makes the number invalid; the next one has 17 characters
        // instead of 18.
        type(auth, R.id.cardholder_card, "440305199213150018");
        assertEquals("身份证号不合法！", submit(auth));
        type(auth, R.id.cardholder_card, "44030519920815001");
        assertEquals("身份证号不合法！", submit(auth));

        type(auth, R.id.cardholder_card, "440305199208150018");
        // Changes only the final digit. For a last digit d it puts (d + 1) % 10, so 8 becomes 9
        // and 9 becomes 0; the Luhn check fails while the length stays the same.
        String body = Cards.ICBC_DEBIT.substring(0, Cards.ICBC_DEBIT.length() - 1);
        type(auth, R.id.card_number, body + (char) ('0' + (Cards.ICBC_DEBIT.charAt(body.length()) - '0' + 1) % 10));
        assertEquals("请输入正确的银行卡号！", submit(auth));
        type(auth, R.id.card_number, Cards.ICBC_DEBIT);

        // Born on 1 January seventeen years ago, so under 18 whatever today's date is.
        type(auth, R.id.cardholder_card, "440305" + (year - 17) + "0101002X");
        assertEquals("年龄不得小于18岁", submit(auth));
        // The 17th character is 1 here, the odd digit that marks a man in the ID format, so the
        // male upper limit applies.
        type(auth, R.id.cardholder_card, "440305" + (year - 61) + "01010010");
        assertEquals("男性年龄不得大于60岁", submit(auth));
        // Sixty years after 1 January is not over the limit, so the age check passes and the
        // missing bank is reported next.
        type(auth, R.id.cardholder_card, "440305" + (year - 60) + "01010020");
        assertEquals("请选择开户行", submit(auth));

        // a card whose bank name the OCR gives without 银行 keeps that name (no crash)
        scanBankCard(auth, "农村信用社", Cards.ICBC_DEBIT);
        assertEquals("农村信用社", text(auth, R.id.headquarters_name));
        // Every field is valid now. The form stops at saving the front ID photo because no ID scan
        // supplied one.
        assertEquals("身份证正面图片保存失败", submit(auth));

        // from here: the head-office list (realbanklist) sorted by pinyin initial
        auth.findViewById(R.id.ban_Cilck).performClick();
        Intent pick = shadowOf(auth).getNextStartedActivity();
        // The list is opened with isAuthFrom set, and it shows the six entries of the head-office
        // list.
        assertTrue(pick.getBooleanExtra("isAuthFrom", false));
        Activity list = BackendFixture.start(pick);
        ListView banks = (ListView) list.findViewById(R.id.bm_country_lvcountry);
        assertEquals(6, banks.getAdapter().getCount());
        shadowOf(banks).performItemClick(0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        // Row 0 returns its name and id 301 and finishes with RESULT_OK; feeding that result back
        // fills headquarters_name.
        assertEquals("交通银行", chosen.getStringExtra("bankName"));
        assertEquals("301", chosen.getStringExtra("bankId"));
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("交通银行", text(auth, R.id.headquarters_name));
    }
}
