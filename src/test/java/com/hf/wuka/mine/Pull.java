package com.hf.wuka.mine;

import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

/** A finger pulling a pull-to-refresh list at its top or its end. */
final class Pull {
    private Pull() {
    }

    static void down(PullToRefreshListView pull) {
        pull.getRefreshableView().setSelection(0);
        drag(pull, 10, 600);
    }

    static void up(PullToRefreshListView pull) {
        // scrolled to the end: the last row (the footer can't be selected) with its bottom on the list's
        ListView list = pull.getRefreshableView();
        int last = list.getCount() - 2;
        list.setSelection(last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(last - list.getFirstVisiblePosition());
        list.setSelectionFromTop(last, list.getHeight() - list.getPaddingBottom() - row.getHeight());
        drag(pull, pull.getHeight() - 10, pull.getHeight() - 600);
    }

    /** A finger moving from y = from to y = to (pixels in the list; it may leave it). */
    private static void drag(PullToRefreshListView pull, float from, float to) {
        // a list still closing its last header / footer takes no new pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float x = pull.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        Mine.idle();
    }

    /** Runs a user action on a list screen and waits for the rows it asked for. */
    static void reload(PullToRefreshListView pull, Runnable action) throws Exception {
        final int[] changes = new int[1];
        pull.getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        action.run();
        Mine.waitFor(() -> changes[0] > 0);
        // the list closes its header / footer a second after the reply
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
