/*
 * Robolectric tests of the home tab, run against a backend that starts once per class. Each test
 * logs in again through Tabs.logIn, which resets the stored home grid to the default tiles. It
 * then opens the function tab and drives the banner pager and the HomeDragGridView tiles. Outcomes
 * are checked through the intent a tap starts, read with Tabs.next, or through the dialog it
 * shows, found with Tabs.dialogWith. The package-visible helpers tiles and tapTile read tile names
 * from the grid's adapter and click a tile by its name.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.entity.Roll;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.bill.BillsActivity;
import com.hf.wuka.ui.bm.HomeMoreFunction;
import com.hf.wuka.ui.homepage.InstructionsActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.widget.grid.HomeDragGridView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/** Home tab (banner, function tiles), customer service, instructions. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Base address of the backend, set once in startBackend. Expected page addresses are built as
     * url + "/" + page name.
     */
    private static String url;
    private MainActivity main;
    /**
     * Set by openHome and read for the banner and title views, so each test must call openHome
     * before using it.
     */
    private View home;

    @BeforeClass
    public static void startBackend() {
        // Runs once before all tests of the class. The address is kept in a static field because
        // instance fields are new for every test.
        url = BackendFixture.start().url();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every test gets a new MainActivity and the default tile set.
        main = Tabs.logIn();
    }

    /**
     * Switches to the function tab through its bar button. Tabs.tab returns the content view of
     * the fragment whose user-visible hint is set.
     */
    private HomeDragGridView openHome() {
        home = Tabs.tab(main, R.id.ib_function_layout);
        return (HomeDragGridView) home.findViewById(R.id.home_grid_view);
    }

    /**
     * Reads names from the adapter rather than from child views, so tiles outside the visible area
     * are listed too, in adapter order.
     */
    static List<String> tiles(HomeDragGridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((GridModel) grid.getAdapter().getItem(i)).getAppName());
        }
        return names;
    }

    /**
     * Finds the tile by name and fails with the current tile list if it is absent, for example
     * "微店" before it has been saved.
     */
    static void tapTile(HomeDragGridView grid, String name) {
        int position = tiles(grid).indexOf(name);
        assertTrue(name + " in " + tiles(grid), position >= 0);
        // The child index is relative to the first visible item: with first visible position 0 and
        // position 3, child 3 is clicked. The adapter position is passed as both position and id,
        // then idle runs what the click posted.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        Tabs.idle();
    }

    /**
     * Expects the next started screen to be UrlActivity with extras "titleName" and "url", e.g.
     * page "fishloan.jsp" must give url + "/fishloan.jsp".
     */
    private void assertOpensPage(String title, String page) throws Exception {
        Intent intent = Tabs.next(main);
        Tabs.assertOpens(UrlActivity.class, intent);
        assertEquals(title, intent.getStringExtra("titleName"));
        assertEquals(url + "/" + page, intent.getStringExtra("url"));
    }

    @Test
    public void bannerAndTilesOpenTheirScreens() throws Exception {
        HomeDragGridView grid = openHome();
        // The default tiles in adapter order, with "添加功能" last.
        assertEquals(Arrays.asList("赏鱼袋", "交易查询", "信用卡申请", "拨打客服", "添加功能"), tiles(grid));

        // The banner view's first child is taken as its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        // Two pages come from the merchant's roll list; the next test empties that list and gets 7
        // instead.
        assertEquals("the merchant's rolls", 2, banner.getAdapter().getCount());
        Tabs.tap(banner.getChildAt(0));
        // The banner page opens UrlActivity with an empty title.
        assertOpensPage("", "instructions.jsp");

        tapTile(grid, "赏鱼袋");
        assertOpensPage("赏鱼袋", "fishloan.jsp");
        tapTile(grid, "信用卡申请");
        assertOpensPage("信用卡申请", "applycredit.jsp");
        tapTile(grid, "交易查询");
        // This tile and "添加功能" start native screens rather than UrlActivity.
        Tabs.assertOpens(BillsActivity.class, Tabs.next(main));
        tapTile(grid, "添加功能");
        Tabs.assertOpens(HomeMoreFunction.class, Tabs.next(main));
    }

    @Test
    public void tilesWithoutAnAddressOrUnknownToTheAppSayComingSoon() throws Exception {
        // A tile name the home tab maps to no screen, saved into the grid store before the tab
        // opens so that the grid shows it.
        GridModel unknown = new GridModel();
        unknown.setAppName("微店");
        GridModelManage manage = GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), main);
        manage.saveUserChannel(Collections.singletonList(unknown));
        User user = User.load();
        // Empty addresses for the credit-card and fish-loan tiles and an empty roll list, all
        // saved before the home tab reads the user.
        user.setApplycredit("");
        user.setFishLoan("");
        user.setRolllist(new ArrayList<Roll>());
        user.save();
        HomeDragGridView grid = openHome();

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        // With no rolls the banner falls back to seven pictures, and tapping one starts nothing.
        assertEquals("the bundled pictures", 7, banner.getAdapter().getCount());
        Tabs.tap(banner.getChildAt(0));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        tapTile(grid, "信用卡申请");
        // Dismissing matters: the last search for "敬请期待" would otherwise match this still-showing
        // "信用卡申请敬请期待" dialog.
        Tabs.dialogWith("信用卡申请敬请期待").dismiss();
        tapTile(grid, "赏鱼袋");
        Tabs.dialogWith("赏鱼袋地址错误").dismiss();
        tapTile(grid, "微店");
        Tabs.dialogWith("敬请期待");
        // None of the taps in this test started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customerServiceTileOffersTheHotlineToDial() throws Exception {
        User user = User.load();
        user.setCustomerPhone(null); // not cached yet: fetched on the tap
        user.save();
        tapTile(openHome(), "拨打客服");
        // The hotline in the dialog text is the one fetched on the tap.
        Dialog dialog = Tabs.dialogWith("服务热线：4000000000");
        // Confirming starts a dial intent, closes the dialog and caches the number in the stored
        // User, which is checked by reloading it.
        Tabs.tap(dialog.findViewById(R.id.dialog_phone_queding));
        Intent dial = Tabs.next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertFalse(dialog.isShowing());
        assertEquals("4000000000", User.load().getCustomerPhone());
    }

    @Test
    public void homeTitleOpensTheInstructionsPage() throws Exception {
        openHome();
        // The title bar's text view is found by exact text match.
        Tabs.tap(Tabs.withText(home.findViewById(R.id.titleLayout), "使用说明"));
        Intent intent = Tabs.next(main);
        Tabs.assertOpens(InstructionsActivity.class, intent);
        // Launches the started screen from its intent, then checks its title and, through the
        // WebView shadow, the address it loaded.
        InstructionsActivity page = (InstructionsActivity) BackendFixture.start(intent);
        assertEquals("使用说明", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals(url + "/instructions.jsp", web.getLastLoadedUrl());
    }
}
