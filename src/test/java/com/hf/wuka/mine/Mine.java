package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.fragment.MainUserFragment;
import com.hf.wuka.widget.dialog.LoadingDialog;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Helpers for the mine / settings tests: accounts made through the stand-in's requests, screens opened by their views. */
final class Mine {
    static final String PASSWORD = "pass1234";
    static final String ROOT_CODE = "10000000";
    private static final Random RANDOM = new Random();

    private Mine() {
    }

    // ------------------------------------------------------------------ accounts, through requests

    /** A request that must succeed. */
    static JSONObject call(String path, String... kv) throws Exception {
        JSONObject reply = request(path, kv);
        assertEquals(path + " " + reply, "0", reply.getString("resultCode"));
        return reply;
    }

    static JSONObject request(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString());
    }

    private static JSONObject send(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendFixture.start().url() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** Registers a merchant invited by inviteCode, as the register screen does; returns its phone. */
    static String register(String inviteCode, String nickname) throws Exception {
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        call("getcode", "phone", phone, "logo", "0");
        call("register", "phone", phone, "code", BackendFixture.start().lastCode(phone), "pwd", PASSWORD,
                "nickname", nickname, "belong_num", inviteCode);
        return phone;
    }

    /**
     * A verified merchant two invitations below a new one, so that the profit shares of its payments stay off the
     * seeded merchant (whose balance other tests read).
     */
    static String verifiedFarBelowRoot(String name) throws Exception {
        String top = register(ROOT_CODE, "上级");
        String middle = register(logInReply(top, PASSWORD).getString("dmnum"), "中间");
        String phone = register(logInReply(middle, PASSWORD).getString("dmnum"), name);
        verify(phone, name);
        return phone;
    }

    /** Passes real-name verification (realpersonal with the three ID photos). */
    static void verify(String phone, String name) throws Exception {
        String boundary = "mine" + System.nanoTime();
        StringBuilder body = new StringBuilder();
        String[] fields = {"phone", phone, "realname", name, "idnumber", "110101199001011111", "screennum",
                "6222020200" + phone.substring(2), "headname", "中国工商银行", "reservedphone", phone};
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n");
        }
        for (String part : new String[]{"sz_pic1", "sf_pic2", "yz_pic3"}) {
            body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"" + part
                    + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n");
        }
        assertEquals("0", send("realpersonal", "multipart/form-data; boundary=" + boundary, body + "--" + boundary + "--\r\n")
                .getString("resultCode"));
    }

    static JSONObject logInReply(String phone, String password) throws Exception {
        return request("login", "phone", phone, "pwd", md5(password));
    }

    /** A scan payment (msgtype 0 WeChat, 1 Alipay) settled S0 to the balance; profit shares go to the upline. */
    static void scanPay(String phone, String money, String msgtype) throws Exception {
        String serial = call("qrcodepre", "phone", phone, "money", money, "msgtype", msgtype, "settletype", "2",
                "settlementtype", "1").getString("clientSerial");
        call("qrcodequery", "phone", phone, "clientSerial", serial);
    }

    static String md5(String text) {
        return HexUtil.encodeHexStr(MD5Util.md5(text)).toLowerCase();
    }

    // ------------------------------------------------------------------ screens

    /** Logs in and shows the mine tab. */
    static MainActivity mineTab(String phone, String password) throws Exception {
        MainActivity main = BackendFixture.logIn(phone, password);
        main.findViewById(R.id.ib_user_layout).performClick();
        idle();
        return main;
    }

    static View tabView(MainActivity main, Class<? extends Fragment> tab, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** Clicks a row of the mine tab and starts the screen it opens. */
    static Activity openFromMine(MainActivity main, int id) throws Exception {
        idle();
        tabView(main, MainUserFragment.class, id).performClick();
        return next(main);
    }

    /** Clicks a view and starts the screen it opens. */
    static Activity open(Activity from, int id) throws Exception {
        // a view bound with @OnClick takes one click per frame
        idle();
        from.findViewById(id).performClick();
        return next(from);
    }

    static Activity next(Activity from) throws Exception {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return BackendFixture.start(intent);
    }

    /** Taps a button that ignores a second tap within a second (NoDoubleClickListener). */
    static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        BackendFixture.waitFor(condition);
    }

    /** Waits until the requests the screen sent have ended (their loading dialogs shown and closed). */
    static void waitForLoaded() throws Exception {
        waitFor(() -> {
            boolean shown = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog) {
                    shown = true;
                    if (d.isShowing()) {
                        return false;
                    }
                }
            }
            return shown;
        });
    }

    /** Waits until the dialog shown last (a server reply) reads expected. */
    static void waitForDialog(String expected) throws Exception {
        try {
            waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.content_text) != null
                        && expected.equals(dialogText());
            });
        } catch (AssertionError e) {
            assertEquals(expected, dialogText());
        }
    }

    /** Waits until a view shows expected (a server reply filled it). */
    static void waitForText(Activity a, int id, String expected) throws Exception {
        try {
            waitFor(() -> expected.equals(text(a, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(a, id));
        }
    }

    /** Text of the dialog shown last (the app's own checks answer at once). */
    static String dialogText() {
        idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Draws a pattern on the 3×3 pad in gesture_container (points 1..9 row by row). */
    static void draw(Activity a, int... points) {
        ViewGroup pad = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = pad.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i++) {
            View p = pad.getChildAt(points[Math.min(i, points.length - 1)]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (p.getLeft() + p.getRight()) / 2f,
                    (p.getTop() + p.getBottom()) / 2f, 0));
        }
        idle();
    }
}
