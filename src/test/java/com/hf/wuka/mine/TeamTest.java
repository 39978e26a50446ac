/*
 * Builds one team for the whole class and checks the leader's my-merchants and profit-share lists
 * against it. The checks cover totals, paging by pulling up, search, the level or payment-type
 * filter, and the year range. buildTeam registers the leader, eleven direct members under the
 * leader's dmnum code (the first two verified), and one member under the first member's code. That
 * member pays eleven times by scan and is upgraded. Both tests rely on these counts and on the
 * leader and indirect fields set there. Each filter change runs through Pull.reload, so row counts
 * are read after the adapter changes.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/**
 * My merchants and my profit shares, seen by a leader with eleven direct members (two verified) and one
 * indirect member (verified, upgraded to 黄金会员) paid eleven times by scan (one Alipay, ten WeChat).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * Current calendar year. The tests expect rows when the range is this year and none when it is
     * the year before.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static String leader;
    private static String indirect;

    @BeforeClass
    public static void buildTeam() throws Exception {
        BackendFixture.start();
        leader = Mine.register(Mine.ROOT_CODE, "团队长");
        Mine.verify(leader, "赵一");
        // The dmnum from the leader's login reply is passed as the referral code, placing the next
        // registrations under the leader.
        String code = Mine.logInReply(leader, Mine.PASSWORD).getString("dmnum");
        String first = Mine.register(code, "成员1");
        Mine.verify(first, "钱二");
        Mine.verify(Mine.register(code, "成员2"), "周四");
        for (int i = 3; i <= 11; i++) {
            Mine.register(code, "成员" + i);
        }
        indirect = Mine.register(Mine.logInReply(first, Mine.PASSWORD).getString("dmnum"), "下级");
        Mine.verify(indirect, "孙三");
        for (int i = 0; i < 11; i++) {
            // The first payment passes "1" and the other ten "0". The profit test later reads
            // these as one 1.00 Alipay share and 10.00 of WeChat shares.
            Mine.scanPay(indirect, "5000", i == 0 ? "1" : "0");
        }
        // Paying 298 through merchantupdate upgrades the indirect member, who then lists as 黄金会员.
        Mine.call("merchantupdate", "phone", indirect, "amount", "298");
    }

    private static int rows(PullToRefreshListView pull) {
        // The adapter count includes the header and footer, so two are subtracted. row adds one to
        // skip the header at position 0.
        return pull.getRefreshableView().getAdapter().getCount() - 2;
    }

    private static String row(PullToRefreshListView pull, int position, int id) {
        ListView list = pull.getRefreshableView();
        return ((TextView) list.getAdapter().getView(position + 1, null, list).findViewById(id)).getText().toString();
    }

    private static void search(Activity screen, int id, String text) {
        ((SearchView) screen.findViewById(id)).setQuery(text, true);
    }

    /** Opens the dialog a filter button shows. */
    private static Dialog filter(Activity screen, int id) {
        Mine.idle();
        screen.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the range picker, turns both year wheels and confirms. */
    private static void pickYears(Activity screen, int startYear, int endYear) {
        Dialog picker = filter(screen, R.id.rili);
        ((NumberPicker) picker.findViewById(R.id.picker_start_row).findViewById(R.id.picker_year)).setValue(startYear);
        ((NumberPicker) picker.findViewById(R.id.picker_end_row).findViewById(R.id.picker_year)).setValue(endYear);
        picker.findViewById(R.id.picker_submit).performClick();
    }

    @Test
    public void myMerchantsShowTotalsPagesSearchLevelFilterAndDateRange() throws Exception {
        Activity team = Mine.openFromMine(Mine.mineTab(leader, Mine.PASSWORD), R.id.user_merchant_layout);
        PullToRefreshListView pull = (PullToRefreshListView) team.findViewById(R.id.mayyers_listview);
        // The first page stops at ten rows although the team has twelve members.
        Mine.waitFor(() -> rows(pull) == 10);
        Mine.waitForText(team, R.id.cumulative_num_1, "12");
        assertEquals("11", Mine.text(team, R.id.directly_num_1));
        assertEquals("1", Mine.text(team, R.id.indirect_num));
        // Three members are verified: the two direct members and the indirect one. The leader's
        // own verification is not counted.
        assertEquals("3", Mine.text(team, R.id.realname_1));
        assertEquals("钱二   普通会员", row(pull, 0, R.id.merchant_user_name1));
        assertEquals("孙三   黄金会员", row(pull, 1, R.id.merchant_user_name1));
        assertEquals(indirect, row(pull, 1, R.id.merchant_crp_num1));
        assertEquals("已实名", row(pull, 1, R.id.merchant_status));

        // Pulling up loads the second page, bringing the rows to all twelve.
        Pull.reload(pull, () -> Pull.up(pull));
        assertEquals(12, rows(pull));
        Pull.up(pull);
        // A further pull has nothing left to load. After idling a second the toast says so, and
        // the count stays at twelve.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已是最后页", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(pull));

        Pull.reload(pull, () -> search(team, R.id.mayyers_searchView, indirect));
        assertEquals(1, rows(pull));

        // Row 2 of the level popup is 黄金会员, with one indirect member. Picking it narrows the list
        // to that member.
        ListView levels = (ListView) filter(team, R.id.shaixuan).findViewById(R.id.popu_listview);
        View gold = levels.getAdapter().getView(2, null, levels);
        assertEquals("黄金会员", ((TextView) gold.findViewById(R.id.tv_leve)).getText().toString());
        assertEquals("间接： 1人", ((TextView) gold.findViewById(R.id.tv_j_dtotal)).getText().toString());
        Pull.reload(pull, () -> levels.performItemClick(null, 2, 2));
        assertEquals("孙三   黄金会员", row(pull, 0, R.id.merchant_user_name1));
        assertEquals(1, rows(pull));

        // A range within this year shows a page of ten rows, and the year before shows none.
        Pull.reload(pull, () -> pickYears(team, YEAR, YEAR));
        assertEquals(10, rows(pull));
        Pull.reload(pull, () -> pickYears(team, YEAR - 1, YEAR - 1));
        assertEquals(0, rows(pull));
        // A start year after the end year is refused with a dialog and triggers no reload, so no
        // Pull.reload is used.
        pickYears(team, YEAR, YEAR - 1);
        assertEquals("开始时间不能大于结束时间", Mine.dialogText());
    }

    @Test
    public void profitSharesShowTotalsPagesTypeFilterSearchAndDateRange() throws Exception {
        Activity profits = Mine.openFromMine(Mine.mineTab(leader, Mine.PASSWORD), R.id.user_sharebenefit_layout);
        PullToRefreshListView pull = (PullToRefreshListView) profits.findViewById(R.id.fenrunlistview);
        Mine.waitFor(() -> rows(pull) == 10);
        // The total 11.00 matches eleven shares of 1.00 each. Today's total is the same because
        // every payment was made in buildTeam.
        Mine.waitForText(profits, R.id.cumulative_num, "11.00");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("11.00", Mine.text(profits, R.id.today));
        assertEquals("孙三  黄金会员", row(pull, 0, R.id.fen_user_name1));
        assertEquals("1.00", row(pull, 0, R.id.amount1));
        // The label 成交时间： is five characters and the date ten, so the first fifteen are compared
        // and any time after the date is ignored.
        assertEquals("成交时间：" + today, row(pull, 0, R.id.fenrun_data1).substring(0, 15));

        Pull.reload(pull, () -> Pull.up(pull));
        assertEquals(11, rows(pull));

        Dialog types = filter(profits, R.id.fenrun_shaixuan1);
        assertEquals("1.00元", ((TextView) types.findViewById(R.id.zfb_je)).getText().toString());
        assertEquals("10.00元", ((TextView) types.findViewById(R.id.wx_je)).getText().toString());
        // The type dialog shows 1.00 for the single Alipay share and 10.00 for the WeChat shares.
        // Filtering by Alipay, the other card type and WeChat gives 1, 0 and 10 rows.
        Pull.reload(pull, () -> types.findViewById(R.id.filter_zfb).performClick());
        assertEquals(1, rows(pull));
        Pull.reload(pull, () -> filter(profits, R.id.fenrun_shaixuan1).findViewById(R.id.filter_wk).performClick());
        assertEquals(0, rows(pull));
        Pull.reload(pull, () -> filter(profits, R.id.fenrun_shaixuan1).findViewById(R.id.filter_wx).performClick());
        assertEquals(10, rows(pull));

        // An unknown name gives no rows, while 孙三, the member behind every share, gives a full
        // page of ten.
        Pull.reload(pull, () -> search(profits, R.id.searchView, "无此人"));
        assertEquals(0, rows(pull));
        Pull.reload(pull, () -> search(profits, R.id.searchView, "孙三"));
        assertEquals(10, rows(pull));
        Pull.reload(pull, () -> pickYears(profits, YEAR - 1, YEAR - 1));
        assertEquals(0, rows(pull));
        Pull.reload(pull, () -> pickYears(profits, YEAR, YEAR));
        assertEquals(10, rows(pull));

        // a refused range is not kept: the next reload still asks for the last accepted one
        pickYears(profits, YEAR, YEAR - 1);
        assertEquals("开始时间不能大于结束时间", Mine.dialogText());
        Pull.reload(pull, () -> Pull.down(pull));
        assertEquals(10, rows(pull));
    }
}
