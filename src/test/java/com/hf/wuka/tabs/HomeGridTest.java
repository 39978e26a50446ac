/*
 * Checks that the home tab's tile grid can be customised. One test uses the more-functions screen
 * to untick and retick tiles; the other uses the grid's long-press edit mode to drag, remove and
 * finish. Each test logs in through Tabs, finds the grid on the function tab, and checks both the
 * tiles on screen, through HomeTabTest.tiles, and the lists saved in SQLite, through stored. The
 * more-functions screen is started by hand from the intent the grid launched. comeBack then pauses
 * and resumes the main activity so the grid shows what that screen saved.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bm.HomeMoreFunction;
import com.hf.wuka.widget.grid.HomeDragGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Customising the home grid — the 添加功能 screen, and the grid's own edit mode (drag, remove, 完成). */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    @BeforeClass
    public static void startBackend() {
        // Only the running backend is needed here, so the returned handle is not kept.
        BackendFixture.start();
    }

    @Test
    public void moreFunctionsScreenTakesTilesOffAndPutsThemBackBeforeTheLast() throws Exception {
        MainActivity main = Tabs.logIn();
        HomeDragGridView grid = home(main);

        HomeMoreFunction more = openMore(main, grid);
        List<CheckBox> boxes = boxes(more);
        // Boxes are tagged with tile names, and all four are ticked because every tile starts on
        // the home grid.
        assertEquals(Arrays.asList("赏鱼袋", "交易查询", "信用卡申请", "拨打客服"), tags(boxes));
        for (CheckBox box : boxes) {
            assertTrue(box.isChecked());
        }
        boxes.get(0).setChecked(false);
        Tabs.tap(Tabs.withText(more.getWindow().getDecorView(), "确定"));
        assertTrue(more.isFinishing());
        comeBack(main);
        // The unticked tile leaves the grid, and the add tile stays last.
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "拨打客服", "添加功能"), HomeTabTest.tiles(grid));

        more = openMore(main, grid);
        boxes = boxes(more);
        assertFalse(boxes.get(0).isChecked());
        boxes.get(0).setChecked(true);
        Tabs.tap(Tabs.withText(more.getWindow().getDecorView(), "确定"));
        comeBack(main);
        // A reticked tile comes back just before the add tile, not at its old place.
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "拨打客服", "赏鱼袋", "添加功能"), HomeTabTest.tiles(grid));
    }

    @Test
    public void longPressEditsTheGridDragReordersXRemovesDoneSaves() throws Exception {
        MainActivity main = Tabs.logIn();
        // The notice dialog shown after login is closed first, so touches reach the grid.
        Tabs.tap(Tabs.dialogWith("我知道了").findViewById(R.id.btn_confirm));
        // the screen has the focus again once the dialog is gone (Robolectric does not hand it back)
        ((ShadowViewRootImpl) Shadow.extract(main.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        HomeDragGridView grid = home(main);

        // Every event of one gesture shares this down time.
        long t = SystemClock.uptimeMillis();
        touch(grid, t, MotionEvent.ACTION_DOWN, 0);
        // Holding for a second counts as a long press, which enters edit mode and shows each
        // tile's remove icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.home_grid_cancle).getVisibility());
        // Dragging tile 0 onto position 2 turns the starting order (first tile, trade query, card
        // application, service call, add) into trade query, card application, first tile, service
        // call, add.
        touch(grid, t, MotionEvent.ACTION_MOVE, 2);
        touch(grid, t, MotionEvent.ACTION_UP, 2);
        Tabs.idle();
        // In edit mode the last tile reads as the done label instead of add.
        assertEquals("完成", name(grid, 4));
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "赏鱼袋", "拨打客服", "添加功能"), HomeTabTest.tiles(grid));
        // Tapping that tile leaves edit mode and saves the order, which stored(true) confirms.
        HomeTabTest.tapTile(grid, "添加功能");
        assertEquals("完成 leaves edit mode", "添加功能", name(grid, 4));
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.home_grid_cancle).getVisibility());
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "赏鱼袋", "拨打客服", "添加功能"), stored(true));

        t = SystemClock.uptimeMillis();
        // A second long press on tile 1 enters edit mode again.
        touch(grid, t, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, t, MotionEvent.ACTION_UP, 1);
        // Removing tile 3, the service-call tile, moves it to the stored list of other tiles.
        Tabs.tap(grid.getChildAt(3).findViewById(R.id.home_grid_cancle));
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "赏鱼袋", "添加功能"), HomeTabTest.tiles(grid));
        assertEquals(Arrays.asList("交易查询", "信用卡申请", "赏鱼袋", "添加功能"), stored(true));
        assertEquals(Arrays.asList("拨打客服"), stored(false));
        HomeTabTest.tapTile(grid, "添加功能");
        // With one tile fewer, the add tile is back at index 3.
        assertEquals("添加功能", name(grid, 3));
    }

    private static HomeDragGridView home(MainActivity main) {
        return (HomeDragGridView) Tabs.tab(main, R.id.ib_function_layout).findViewById(R.id.home_grid_view);
    }

    private static HomeMoreFunction openMore(MainActivity main, HomeDragGridView grid) throws Exception {
        HomeTabTest.tapTile(grid, "添加功能");
        return (HomeMoreFunction) BackendFixture.start(Tabs.next(main));
    }

    /** Back on the main screen after another screen closed: the tab pages resume. */
    private static void comeBack(MainActivity main) {
        // The main activity is paused and resumed by hand, as the closing of another screen would
        // do, so the tab pages reload the grid.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        Tabs.idle();
    }

    private static List<CheckBox> boxes(HomeMoreFunction more) {
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        android.view.ViewGroup rows = (android.view.ViewGroup) more.findViewById(R.id.home_more_item_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a checkbox are skipped, so the list holds only tiles.
            View box = rows.getChildAt(i).findViewById(R.id.item_home_more_checkbox);
            if (box != null) {
                boxes.add((CheckBox) box);
            }
        }
        return boxes;
    }

    private static List<Object> tags(List<CheckBox> boxes) {
        List<Object> tags = new ArrayList<Object>();
        for (CheckBox box : boxes) {
            tags.add(box.getTag());
        }
        return tags;
    }

    private static String name(HomeDragGridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.home_grid_name)).getText().toString();
    }

    private static void touch(HomeDragGridView grid, long downTime, int action, int position) {
        View tile = grid.getChildAt(position);
        // Each event lands at the tile's centre, with the event time taken now and the down time
        // shared across the gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0));
    }

    /** The tiles stored in SQLite, read as a new start of the app would. */
    private static List<String> stored(boolean onHome) {
        // Clearing the cached manager makes getManage build a new one that reads the database, not
        // the in-memory lists.
        GridModelManage.appManage = null;
        GridModelManage manage = GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                MyApplication.getInstance());
        List<String> names = new ArrayList<String>();
        List<GridModel> user = manage.getUserChannel();
        // onHome picks the user's home tiles; otherwise the other, removed tiles are read.
        for (GridModel tile : onHome ? user : manage.getOtherChannel()) {
            names.add(tile.getAppName());
        }
        return names;
    }
}
