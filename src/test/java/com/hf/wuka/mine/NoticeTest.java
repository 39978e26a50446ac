/*
 * Logs a newly registered account into the Mine tab and opens the notice list. It checks that
 * opening the list clears the one unread reminder, and that the first notice row opens a detail
 * screen with its title and text and no image. It then checks that pulling past the end toasts and
 * that pulling down reloads the same rows. The backend fixture is started once for the class,
 * before the test runs.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The system notices and one notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    @Test
    public void noticesListNewestFirstOpenTheirDetailAndStopAtTheLastPage() throws Exception {
        MainActivity main = Mine.mineTab(Mine.register(Mine.ROOT_CODE, "公告"), Mine.PASSWORD);
        assertEquals("unread on first log-in", 1, User.load().getRemind());
        Activity alerts = Mine.openFromMine(main, R.id.user_notification_layout);
        assertEquals(0, User.load().getRemind());
        PullToRefreshListView pull = (PullToRefreshListView) alerts.findViewById(R.id.mListView);
        ListView list = pull.getRefreshableView();
        // The adapter count is three notices plus two extra items: the list's header at position 0
        // and its footer at the end. That is why the first notice is read at position 1.
        Mine.waitFor(() -> list.getAdapter().getCount() == 3 + 2);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("安全提示", ((TextView) first.findViewById(R.id.mTVNotifyTitle)).getText().toString());

        list.performItemClick(first, 1, 1);
        Activity detail = Mine.next(alerts);
        assertEquals("安全提示", Mine.text(detail, R.id.mTVNotifyTitle));
        assertEquals("请勿向任何人透露短信验证码和支付密码。", Mine.text(detail, R.id.mTVNotifyContent));
        assertEquals(View.GONE, detail.findViewById(R.id.mIVNotifyImage).getVisibility());

        Pull.up(pull);
        assertEquals("已是最后一页!", ShadowToast.getTextOfLatestToast());
        // Pull.reload returns only after the adapter reports a change. The count below is
        // therefore read after the refresh, and five rows show the refreshed notices replaced the
        // old ones instead of being appended.
        Pull.reload(pull, () -> Pull.down(pull));
        assertEquals("a refresh replaces the rows", 3 + 2, list.getAdapter().getCount());
    }
}
