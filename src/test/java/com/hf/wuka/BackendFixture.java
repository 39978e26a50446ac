package com.hf.wuka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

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
            System.setProperty(MyApplication.BACKEND_PROPERTY, backend.url());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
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
