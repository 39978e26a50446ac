/*
 * Checks the bank picker opened from the add-card screen: the sorted rows and their section
 * letters, the side letter index and its bubble, the search filter, and the result a pick sends
 * back. Rows are rendered through the adapter's getView, so their text is read even when they are
 * not laid out on screen.
 */
package com.hf.wuka.card;

import static com.hf.wuka.card.Cards.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.bm.AddSettlementCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the add-card screen: the bank list (User.choselist) A–Z, letter index, search, pick. */
@RunWith(RobolectricTestRunner.class)
public class BankListTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /**
     * Renders every adapter row afresh with a null convertView and collects sort_title. The count
     * follows the adapter, so the result reflects the current filter.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.sort_title)).getText().toString());
        }
        return names;
    }

    /**
     * The section letter is visible only on the first row of each initial, so the rows after it
     * yield an empty string.
     */
    private static String letter(ListView list, int position) {
        TextView catalog = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.sort_catalog);
        return catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : "";
    }

    /**
     * Down and up events share one time stamp; only the action and the position matter to the
     * index.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void banksSortedByInitialWithLetterIndexSearchAndThePickedBankGoesBack() throws Exception {
        BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        Activity add = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        add.findViewById(R.id.select_bank).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity list = BackendFixture.start(pick);
        ListView banks = (ListView) list.findViewById(R.id.bm_country_lvcountry);

        // One bank sorts under J, then five under Z: row 1 opens the Z section, and row 2 shares
        // it and shows no letter.
        assertEquals(Arrays.asList("交通银行", "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行"), names(banks));
        assertEquals("J", letter(banks, 0));
        assertEquals("Z", letter(banks, 1));
        assertEquals("", letter(banks, 2));

        // holding a finger on Z of the index shows the letter bubble; lifting it hides the bubble
        View sideBar = list.findViewById(R.id.bm_sidrbar);
        TextView bubble = (TextView) list.findViewById(R.id.bm_dialog);
        assertTrue(sideBar.getHeight() > 0);
        // The index is split into 27 equal slots, and 25.5/27 of the height is the middle of slot
        // 25, counted from zero, which the bubble reports as Z. With a height of 540, y is 510.
        touch(sideBar, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 25.5f / 27);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("Z", bubble.getText().toString());
        touch(sideBar, MotionEvent.ACTION_UP, 5, sideBar.getHeight() * 25.5f / 27);
        assertEquals(View.INVISIBLE, bubble.getVisibility());

        EditText search = (EditText) list.findViewById(R.id.filter_edit);
        // Text filters by name and clearing it restores all six; a pinyin spelling narrows the
        // list to one bank.
        search.setText("中国");
        assertEquals(Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行"), names(banks));
        search.setText("");
        assertEquals(6, banks.getAdapter().getCount());
        search.setText("zhao");
        assertEquals(Arrays.asList("招商银行"), names(banks));

        // Row 0 of the filtered list is the only match. The picker finishes and returns bankName,
        // bankId and a pic URL ending in /static/bank.png.
        shadowOf(banks).performItemClick(0);
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals("招商银行", chosen.getStringExtra("bankName"));
        assertEquals("308", chosen.getStringExtra("bankId"));
        assertTrue(chosen.getStringExtra("pic").endsWith("/static/bank.png"));
        // idle lets the add-card screen apply the returned name to bankname.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, chosen);
        idle();
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.bankname)).getText().toString());
    }
}
