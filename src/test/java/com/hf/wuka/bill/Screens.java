package com.hf.wuka.bill;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.widget.dialog.LoadingDialog;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What a user does on the list screens: wait for replies, pull the lists, read and tap rows. */
final class Screens {
    private Screens() {
    }

    /** Waits until the request a click sent has been answered (its loading dialog is gone). */
    static void awaitReply() throws Exception {
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof LoadingDialog && d.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Waits for the screen the activity starts next. */
    static Intent nextStarted(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Rows of the list (without the pull header and footer). */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /** Row i as shown: the list's own child when it is on screen, else the row the adapter makes for it. */
    static View row(ListView list, int i) {
        int position = i + 1;
        if (position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()) {
            return list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list: up from its bottom (load the next page) or down from its top (reload). */
    static void pull(PullToRefreshListView view, boolean up) throws Exception {
        ListView list = view.getRefreshableView();
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(up ? 200 : -200);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        float x = view.getWidth() / 2f;
        float from = up ? view.getHeight() - 5 : 5;
        float step = up ? -60 : 60;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, from + 6 * step, 0));
        awaitReply();
        // the list ends its spinner a second after the reply
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The content of the popup the screen has open. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("popup shown", window != null && window.isShowing());
        return window.getContentView();
    }
}
