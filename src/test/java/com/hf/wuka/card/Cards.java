/*
 * Shared helpers for the card and real-name tests: creating merchants through the app's API
 * classes, waiting on replies and dialogs, and driving the pay-password keypad. register and
 * verifiedUser build accounts step by step on the server. Each step blocks until its reply arrives
 * and asserts result code 0 before the next is sent. The dialog and intent helpers read
 * Robolectric's shadows, so they see only what the main looper has already run; idle and the
 * waitFor polls move it forward.
 */
package com.hf.wuka.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.MainActivity;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Accounts and screen helpers for the card and real-name tests. */
final class Cards {
    static final String PASSWORD = "abc12345";
    static final String PAY_PASSWORD = "123456";
    /** A debit card of a bank the stand-in knows (中国工商银行). */
    static final String ICBC_DEBIT = luhn("622202020012345678");

    /**
     * Seeded from the clock so that separate runs start at different numbers, and kept below 10^8
     * to fit eight digits.
     */
    private static long next = System.nanoTime() % 100000000L;

    private Cards() {
    }

    /** A phone number no other run has registered yet. */
    static synchronized String newPhone() {
        // Steps and wraps under the lock, so callers within one run never share a number. For
        // example, next 41 gives 13600000042.
        next = (next + 1) % 100000000L;
        return "136" + String.format("%08d", next);
    }

    /** Registers a new (unverified) merchant through the API: SMS code, then register. */
    static String register(backend.Backend backend) throws Exception {
        final String phone = newPhone();
        call(new Request() {
            public void send(ApiPresenter p) {
                p.getCode(phone, "0");
            }
        });
        // The code is read from the backend's record of the last SMS sent to this phone, so
        // getCode must have succeeded first.
        final String code = backend.lastCode(phone);
        call(new Request() {
            public void send(ApiPresenter p) {
                p.registerRequest("李四", phone, PASSWORD, "广东省深圳市南山区", code, "", "10000000");
            }
        });
        return phone;
    }

    /**
     * A new merchant that passed real-name verification (ICBC_DEBIT as its settlement card), logged in,
     * with pay password PAY_PASSWORD set.
     */
    static MainActivity verifiedUser(backend.Backend backend) throws Exception {
        final String phone = register(backend);
        File dir = new File(System.getProperty("java.io.tmpdir"));
        final String[] images = new String[3];
        // Three JPEG files made from photo() become the three image paths of the verification
        // request; they are deleted when the JVM exits.
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("card", ".jpg", dir);
            f.deleteOnExit();
            FileOutputStream out = new FileOutputStream(f);
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            images[i] = f.getAbsolutePath();
        }
        call(new Request() {
            public void send(ApiPresenter p) {
                p.realpersonalRequest(1, phone, "", "李四", "110101199003071234", "李四", ICBC_DEBIT, "中国工商银行", "102",
                        "深圳分行", phone, images[0], images[1], images[2]);
            }
        });
        // Logs in only after verification, so the logged-in user already has the card.
        MainActivity main = BackendFixture.logIn(phone, PASSWORD);
        Reply reply = new Reply();
        // The pay password is set through Api directly. The local copy is then updated by hand
        // because no screen ran to store it.
        new Api().paypasssetup(PAY_PASSWORD, "0", "", reply);
        await(reply);
        // as the set-password screen does after the server accepted it
        User user = User.load();
        // Stored as the lowercase hex of its MD5 hash: 16 digest bytes become 32 hex characters.
        user.setPaypass(HexUtil.encodeHexStr(MD5Util.md5(PAY_PASSWORD)).toLowerCase());
        user.save();
        return main;
    }

    /** Binds a further card to the logged-in merchant through the API (debit "01" or credit "00"). */
    static void addCard(String number, String bank, String bankcode, String cardtype) throws Exception {
        User user = User.load();
        Reply reply = new Reply();
        // Credit cards ("00") send CVN 123 and expiry 2812; debit cards send both empty.
        new Api().addcard(user.getRealname(), number, bank, bankcode, user.getPhone(), user.getIdnum(), cardtype,
                "00".equals(cardtype) ? "123" : "", "00".equals(cardtype) ? "2812" : "", reply);
        await(reply);
    }

    /**
     * Only a success stores data, so await keeps polling until a successful reply arrives.
     */
    private static class Reply extends HttpListener<String> {
        String data;

        @Override
        public void onSuccess(String data, Response<String> response) {
            this.data = data;
        }
    }

    /**
     * Checks that the reply's result code is 0, using the server's reason as the failure message.
     */
    private static void await(final Reply reply) throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply.data != null;
            }
        });
        MapResult result = MapResult.parseResult(reply.data);
        assertEquals(result.getResultReason(), "0", result.getResultCode());
    }

    interface Request {
        void send(ApiPresenter presenter);
    }

    /**
     * The listener answers on either outcome. A failure stores an empty string, so the poll ends
     * and the result check runs on it.
     */
    private static void call(Request request) throws Exception {
        final String[] reply = new String[1];
        request.send(new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onFailure() {
                reply[0] = "";
            }
        }));
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        MapResult result = MapResult.parseResult(reply[0]);
        assertEquals(result.getResultReason(), "0", result.getResultCode());
    }

    /** A card number: the digits given plus their Luhn check digit. */
    static String luhn(String body) {
        // Walks from the right, and digits at an even distance j from the end are doubled; a
        // doubled digit above 9 loses 9. For body 12: 2 doubles to 4, 1 stays, the sum is 5, and
        // the check digit is (10 - 5) % 10 = 5, giving 125. The outer % 10 turns a sum ending in 0
        // into check digit 0 rather than 10.
        int sum = 0;
        for (int i = body.length() - 1, j = 0; i >= 0; i--, j++) {
            int d = body.charAt(i) - '0';
            if (j % 2 == 0) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return body + (10 - sum % 10) % 10;
    }

    static Bitmap photo() {
        // A small opaque bitmap of a single colour, enough for code that compresses or stores a
        // photo.
        Bitmap b = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        return b;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last (the app's SweetAlertDialog). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // Assumes the latest dialog has a content_text view; a dialog with another layout would
        // throw here.
        return ((TextView) d.findViewById(R.id.content_text)).getText().toString();
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
    }

    /** Waits for the dialog with this message, e.g. after a request. */
    static void waitForDialog(final String text) throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView t = d == null ? null : (TextView) d.findViewById(R.id.content_text);
                // Only the latest dialog is checked, and it must be showing, so an older dialog
                // with the same text stops counting once another replaces it.
                return d != null && d.isShowing() && t != null && text.equals(t.getText().toString());
            }
        });
    }

    /** Types the payment password on the keypad dialog that is showing. */
    static void typePayPassword(String digits) {
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
                R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
                R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char c : digits.toCharArray()) {
            // c - '0' maps each digit to its key; for example, 1 clicks pay_keyboard_one. Only
            // digits are valid input.
            keypad.findViewById(keys[c - '0']).performClick();
        }
        idle();
    }

    /** Waits until the activity started the next screen, and returns that intent. */
    static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        BackendFixture.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so the caller gets the
                // first screen started. The poll may see none until the request completes.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static String imageDir() {
        // The application's image cache path, where the authentication form saves its photos.
        return MyApplication.getInstance().LOCAL_IMAGE_CACER_PATH;
    }
}
