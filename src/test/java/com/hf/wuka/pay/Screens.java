/*
 * Static helpers that this package's tests share to act on the cashier screens under Robolectric.
 * Each helper clicks, types or reads a view, and the clicking helpers then run the main looper so
 * work posted by a click finishes before the next assertion. Every wait goes through waitUntil,
 * which hands a condition to BackendFixture.waitFor. The waits for screens, dialogs and toasts
 * read Robolectric's records of the latest started activity, dialog and toast. noNetwork and
 * network share the saved base URL, so they are meant to be called in that order.
 */
package com.hf.wuka.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What a user does on the cashier screens, for the tests of this package. */
final class Screens {
    /**
     * The array is indexed by digit value: '7' - '0' = 7 selects R.id.pay_keyboard_seven.
     */
    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
    /**
     * Base URL saved by noNetwork. It stays null until then, so calling network() first sets
     * Api.basicUrl to null.
     */
    private static String reachable;
    private Screens() {
    }

    /** The activity running a page of the cashier tab: 0 quick pay, 1 QR code. */
    static Activity cashierPage(MainActivity main, int page) {
        // The page is looked up as the ViewPager's child at that index, and the list or
        // receivables view inside it leads to its hosting activity.
        View decor = ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(page);
        Activity a = (Activity) decor.findViewById(page == 0 ? R.id.listView : R.id.receivables).getContext();
        // Intents the page started while loading are consumed here, so a later next() or expect
        // sees only screens the test triggered.
        while (next() != null) {
        }
        return a;
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass on the app's clock (its double-tap guards). */
    static void later() {
        // 1100 ms is just over one second, so a click guarded by a one-second window is accepted
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets listeners' posted work and any dialog they show settle
        // before the caller asserts.
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The next screen any activity started, or null. */
    static Intent next() {
        // Each call takes one intent off Robolectric's queue, so two calls in a row return
        // different screens or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen and checks which one it is. */
    static Intent expect(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the anonymous callback hand the intent it found back out.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = next();
                return next[0] != null;
            }
        });
        // Compares class names, so a wrong screen fails here with both names shown.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static Dialog dialog() {
        // The latest dialog may already be dismissed, which is why the waits below also check
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return text(dialog(), id);
    }

    /** Waits until the latest dialog shows this message. */
    static void awaitMessage(final String message) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = dialog();
                // The null check on the content view skips dialogs that lack it, which would
                // otherwise throw inside text().
                return d != null && d.isShowing() && d.findViewById(R.id.content_text) != null
                        && message.equals(text(d, R.id.content_text));
            }
        });
    }

    static void awaitToast(final String message) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Comparing from the expected side turns a missing toast (null text) into false
                // rather than an exception.
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Types digits on the payment-password keypad of the showing dialog. */
    static void keypad(String digits) {
        keypad(dialog(), digits);
    }

    static void keypad(Dialog d, String digits) {
        for (char c : digits.toCharArray()) {
            // Only digits 0 to 9 are allowed; any other character gives an index outside KEYS and
            // throws.
            d.findViewById(KEYS[c - '0']).performClick();
        }
        idle();
    }

    /** A row of the showing choice sheet (ChoiceCollTypeView), then 确定. */
    static void choose(int row) {
        ListView rows = (ListView) dialog().findViewById(R.id.lv_ratetype);
        // Both position and id are passed as the row, and the child at that index is that row only
        // while the list is not scrolled.
        rows.performItemClick(rows.getChildAt(row), row, row);
        dialog().findViewById(R.id.pay_sure).performClick();
        idle();
    }

    /** The view showing this text (a button without an id). */
    static View withText(View root, String text) {
        // Depth-first search in child order: the first matching TextView wins, and null comes back
        // if none matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Requests fail (connection refused) until network(). */
    static void noNetwork() {
        reachable = Api.basicUrl;
        Api.basicUrl = "http://127.0.0.1:1/onlinepay";
    }

    static void network() {
        Api.basicUrl = reachable;
    }

    static Callable<Boolean> filled(final Activity a, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // True once the view shows any text, for example after a backend reply has filled
                // it.
                return text(a, id).length() > 0;
            }
        };
    }

    static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id) != null && a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Every wait in the tests uses this fixture's polling, so its timeout applies to all of
        // them.
        BackendFixture.waitFor(condition);
    }
}
