package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/** What the tab tests share: idling, tab clicks, dialog texts, a fresh merchant. */
final class Tabs {
    private Tabs() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Logs in as the merchant, with the home grid stored as the launcher leaves it on a first start (the
     * default tiles). The grid manager is one per app process: each test has a new app.
     */
    static MainActivity logIn(String phone, String password) throws Exception {
        GridModelManage.appManage = null;
        GridModelManage manage = GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                MyApplication.getInstance());
        List<GridModel> tiles = new ArrayList<GridModel>();
        for (String name : AppConfig.HOME_BM_NAMES_1) {
            GridModel tile = new GridModel();
            tile.setAppName(name);
            tiles.add(tile);
        }
        manage.deleteAllChannel();
        manage.saveUserChannel(tiles);
        return BackendFixture.logIn(phone, password);
    }

    static MainActivity logIn() throws Exception {
        return logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
    }

    /** Taps a view and lets the main looper run what it posted. */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Taps a tab of the bar and returns the page's content. */
    static View tab(MainActivity main, int tabId) {
        tap(main.findViewById(tabId));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab page shown");
    }

    /** Waits until the activity starts another screen and returns its intent. */
    static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits for a showing dialog whose text contains the given words. */
    static Dialog dialogWith(final String words) throws Exception {
        final Dialog[] found = new Dialog[1];
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && text(d.getWindow().getDecorView()).contains(words)) {
                        found[0] = d;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    static boolean anyDialogWith(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(words)) {
                return true;
            }
        }
        return false;
    }

    /** All shown text under a view, one piece per line. */
    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View withText(View v, String words) {
        if (v instanceof TextView && words.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a new merchant with the stand-in (not yet verified: audit 3) and returns its phone. */
    static String newMerchant(String password) throws Exception {
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        get("getcode?phone=" + phone + "&logo=0");
        String code = BackendFixture.start().lastCode(phone);
        get("register?phone=" + phone + "&pwd=" + password + "&code=" + code + "&belong_num=10000000&nickname="
                + URLEncoder.encode("李四", "UTF-8"));
        return phone;
    }

    private static void get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendFixture.start().url() + "/" + path).openConnection();
        InputStream in = c.getInputStream();
        while (in.read() >= 0) {
        }
        in.close();
    }
}
