/*
 * Checks the rate screen of a verified account that has one scan payment and a pay password. It
 * covers the upgrade price, the quick-card rates each level tab loads, a wrong and then a right
 * keypad password for the upgrade, and the refusal to upgrade to the level already held. cardRates
 * taps a tab, waits for the tree view to hold a new adapter, unfolds two nodes and reads the leaf
 * rates. The static shown field carries the last adapter between calls, so each call waits for a
 * fresh load. typeOnKeypad is shared with PasswordTest.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.widget.treeview.TreeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rate screen: my rates, the rates of each level, upgrading from the balance by pay password. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Expected quick-card leaf rates for each level, in row order. The screen opens on the level-9
     * set, and the assistant tab shows the same set.
     */
    private static final List<String> LEVEL_9 = Arrays.asList("0.60%+2", "0.68%+2", "0.38%", "0.38%");
    private static final List<String> LEVEL_8 = Arrays.asList("0.55%+2", "0.63%+2", "0.35%", "0.35%");
    private static final List<String> LEVEL_7 = Arrays.asList("0.50%+2", "0.58%+2", "0.32%", "0.32%");
    private static ListAdapter shown;

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /**
     * Taps a level tab (0: none, the tree the screen loads when it opens), waits for the tree it loads, unfolds
     * 无卡费率 › 无卡快捷 and returns the leaves' rates.
     */
    private static List<String> cardRates(Activity screen, int tab) throws Exception {
        if (tab != 0) {
            screen.findViewById(tab).performClick();
        }
        TreeView tree = (TreeView) screen.findViewById(R.id.tree_lists);
        // Waiting for an adapter other than the one read last keeps a tab click from being
        // answered by the tree still shown. On the first call shown is null, so any adapter
        // passes.
        Mine.waitFor(() -> tree.getAdapter() != null && tree.getAdapter() != shown);
        shown = tree.getAdapter();
        // Clicking positions 1 and then 2 unfolds both levels. Position 2 then holds 无卡快捷, and
        // every row from 3 to the end is a leaf.
        tree.performItemClick(null, 1, 1);
        tree.performItemClick(null, 2, 2);
        assertEquals("无卡快捷", text(shown, 2, R.id.posno));
        List<String> rates = new ArrayList<String>();
        for (int i = 3; i < shown.getCount(); i++) {
            rates.add(text(shown, i, R.id.tv_rate));
        }
        return rates;
    }

    private static String text(ListAdapter rows, int position, int id) {
        return ((TextView) rows.getView(position, null, null).findViewById(id)).getText().toString();
    }

    /** Types on the payment keypad shown last; its sixth digit submits. */
    static void typeOnKeypad(String digits) {
        Dialog keypad = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
                R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
                R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
        for (char c : digits.toCharArray()) {
            // Key ids are listed in digit order, so c - '0' picks the key for c, e.g. '3' gives
            // index 3. A non-digit would index outside the array.
            keypad.findViewById(keys[c - '0']).performClick();
        }
        Mine.idle();
    }

    @Test
    public void levelTabsShowEachLevelsRatesAndTheUpgradeIsPaidFromTheBalance() throws Exception {
        String phone = Mine.verifiedFarBelowRoot("李四");
        Mine.scanPay(phone, "5000", "0");
        Mine.call("paypasssetup", "phone", phone, "pwd", Mine.md5("135790"), "logo", "0");

        Activity rates = Mine.openFromMine(Mine.mineTab(phone, Mine.PASSWORD), R.id.queryrate);
        assertEquals("付费298.00元即可升级", Mine.text(rates, R.id.ff_qur));
        assertEquals(LEVEL_9, cardRates(rates, 0));
        assertEquals(LEVEL_8, cardRates(rates, R.id.rate_manager));
        assertEquals(LEVEL_7, cardRates(rates, R.id.rate_boss));
        assertEquals(LEVEL_9, cardRates(rates, R.id.rate_assistant));

        rates.findViewById(R.id.ll_manager).performClick();
        typeOnKeypad("123456");
        assertEquals("密码错误", Mine.dialogText());
        rates.findViewById(R.id.ll_manager).performClick();
        typeOnKeypad("135790");
        Mine.waitForDialog("升级成功");
        // After the upgrade, the login reply reports level 8 and the my-rates tab loads the
        // level-8 set.
        assertEquals("8", Mine.logInReply(phone, Mine.PASSWORD).getString("level"));
        assertEquals(LEVEL_8, cardRates(rates, R.id.rate_my));

        rates.findViewById(R.id.ll_manager).performClick();
        typeOnKeypad("135790");
        // Paying again for the level already held is refused with a dialog.
        Mine.waitForDialog("您已是该等级");
    }
}
