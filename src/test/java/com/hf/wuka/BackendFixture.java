package com.hf.wuka;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.user.Login_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts the backend stand-in once and points the app at it through the setting MyApplication reads. */
public final class BackendFixture {
    private static Backend backend;

    private BackendFixture() {
    }

    /** Call from @BeforeClass: MyApplication reads the setting when Robolectric creates it for each test. */
    public static synchronized Backend start() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        // each Robolectric sandbox (another graphics mode, say) has its own copy of this class and its own stand-in
        System.setProperty(MyApplication.BACKEND_PROPERTY, backend.url());
        return backend;
    }

    /** The merchant the stand-in starts with (verified, two cards, a balance). */
    public static final String MERCHANT = "13800000000";
    public static final String MERCHANT_PASSWORD = "abc123";

    /**
     * Logs in through the login screen as a returning user of this device (permissions granted, phone
     * remembered, so no first-login gesture offer) and opens the main screen it starts.
     */
    public static MainActivity logIn(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        MyApplication.setPhone(phone);
        final Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        // only the screen this login opens: not one that a screen of the test started before
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        login.findViewById(R.id.user_login_btn).performClick();
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return (MainActivity) start(next[0]);
    }

    /** Builds and shows the activity an intent names, as the system would on startActivity. */
    public static Activity start(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
