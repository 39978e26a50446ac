package com.hf.wuka;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.Map;

/**
 * A test may end while the app still waits for HTTP replies. The reply is handed to the main looper, and a reply
 * that arrives while Robolectric sets up the next test (after it empties the looper, before the test's app
 * exists) runs there and fails that test: a dialog it shows cannot measure its text without an application.
 * Before each test's setup this waits until no request of the last test is still running, so that its replies
 * come before the looper is emptied.
 */
public class FinishedRequests implements TestEnvironmentLifecyclePlugin {
    private static final long MAX_WAIT_MS = 10000;

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + MAX_WAIT_MS;
        try {
            while (requestRunning() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The app's HTTP client runs each request on a pooled "lite-http" thread; an idle one waits for a task. */
    private static boolean requestRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().equals("lite-http") && !waitsForTask(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitsForTask(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor")
                    && frame.getMethodName().equals("getTask")) {
                return true;
            }
        }
        return false;
    }
}
