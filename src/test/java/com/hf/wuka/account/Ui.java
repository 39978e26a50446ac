package com.hf.wuka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.widget.dialog.sweetDialog.SweetAlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What a user does on the account screens: type, tap, read dialogs, draw a gesture. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view a second later than the last tap (the app ignores taps within a second). */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and returns the message of the prompt that follows (at once or after a reply). */
    static String tapForAlert(Activity a, int id) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(a, id);
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != before && d instanceof SweetAlertDialog && d.isShowing();
            }
        });
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.content_text)).getText().toString();
        alert.findViewById(R.id.confirm_button).performClick();
        return message;
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent next(final Activity a) throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Starts the app from the launcher and returns the screen the splash routes to. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = BackendFixture.start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        return BackendFixture.start(next(welcome));
    }

    /** Where the device is: Shenzhen, Nanshan district. The app hears of it once it may locate. */
    static void placeDevice() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setAddressLine(0, "广东省深圳市南山区科技园");
        java.lang.reflect.Field geocoder = MyApplication.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        ShadowGeocoder shadow = Shadow.extract((Geocoder) geocoder.get(MyApplication.getInstance()));
        shadow.setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.95);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Draws a pattern over the 3×3 pad (points 1..9, row by row). */
    static void draw(Activity a, int... points) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup pad = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = pad.getChildAt(0);
        for (int i = 0; i < points.length; i++) {
            View p = pad.getChildAt(points[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (p.getLeft() + p.getRight()) / 2f,
                    (p.getTop() + p.getBottom()) / 2f, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(0, points.length, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account someone registered earlier (the stand-in's own register path, invited by the seeded merchant). */
    static void account(String phone, String password) throws Exception {
        String base = BackendFixture.start().url();
        assertTrue(fetch(base + "/getcode?logo=0&phone=" + phone).contains("\"resultCode\":\"0\""));
        assertTrue(fetch(base + "/register?nickname=x&belong_num=10000000&phone=" + phone + "&pwd=" + password
                + "&code=" + BackendFixture.start().lastCode(phone)).contains("\"resultCode\":\"0\""));
    }

    /** Mine tab → settings, as the main screen's user reaches it. */
    static Intent settingsFrom(Activity main) throws Exception {
        tap(main, R.id.ib_user_layout);
        tap(main, R.id.user_info_setting_layout);
        return next(main);
    }

    /** A page as the stand-in serves it. */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
