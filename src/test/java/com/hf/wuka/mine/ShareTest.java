/*
 * Covers the share screens reached from the main screen's share tab while logged in as the fixture
 * merchant. The invitation poster screen and the promotion QR screen both refuse to share until a
 * client package is installed. After that they show a share board whose targets depend on the
 * installed client. The QR screen also saves its image to the gallery only once external storage
 * is mounted, with ShadowGallery replacing MediaStore's insertImage for that test to check and
 * record the file. The last test checks that the WeChat callback entry is exported and finishes at
 * once.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.fragment.MainShareFragment;
import com.hf.wuka.ui.mine.InvitationCodeActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The invitation poster, the promotion QR (shared through the share board, saved), WeChat's return. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    private static void install(String client) {
        // Registering a bare PackageInfo with the shadow package manager is enough for the app to
        // find the client package.
        PackageInfo info = new PackageInfo();
        info.packageName = client;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Activity openFromShareTab(int id) throws Exception {
        // Logs in as the fixture merchant, switches to the share tab and taps a row there.
        // Mine.next returns the screen that row starts.
        MainActivity main = BackendFixture.logIn(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD);
        main.findViewById(R.id.ib_share_layout).performClick();
        Mine.idle();
        Mine.tabView(main, MainShareFragment.class, id).performClick();
        return Mine.next(main);
    }

    /** Waits for the share board and returns the targets it offers. */
    private static List<String> shareBoard() throws Exception {
        // The board is an AlertDialog. This waits until the latest one exists and is showing, then
        // reads each list item's text as a target name.
        Mine.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ListView targets = ShadowAlertDialog.getLatestAlertDialog().getListView();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            names.add(targets.getAdapter().getItem(i).toString());
        }
        return names;
    }

    private static ShareAction pick(int position) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking a board row hands the choice to the share library. The test then reads the
        // resulting action through ShareAction.lastShared.
        board.getListView().performItemClick(null, position, position);
        Mine.idle();
        return ShareAction.lastShared();
    }

    /** The device gallery: the platform's insertImage decodes the saved file, which Robolectric's legacy graphics can't. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        /**
         * Names of the inserted images, in insertion order. The QR test clears the list before
         * saving and then expects exactly one entry.
         */
        static final List<String> images = new ArrayList<String>();

        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String name, String description)
                throws FileNotFoundException {
            // A path that is not a file throws. Otherwise the name is recorded and the URI ends
            // with the count of recorded images, e.g. …/media/1 for the first.
            if (!new File(path).isFile()) {
                throw new FileNotFoundException(path);
            }
            images.add(name);
            return "content://media/external/images/media/" + images.size();
        }
    }

    @Test
    public void invitationPosterOfTheChosenTemplateIsSharedToTheInstalledClients() throws Exception {
        Activity invite = openFromShareTab(R.id.ll_invite);
        Mine.waitForLoaded();
        RecyclerView templates = (RecyclerView) invite.findViewById(R.id.mRecyclerView);
        // The invitation screen loads two poster templates.
        assertEquals(2, templates.getAdapter().getItemCount());
        Mine.tap(invite.findViewById(R.id.btn_confirm));
        // With no client installed, confirming shows the install prompt instead of a share board.
        Mine.waitForDialog("请先下载QQ和微信客户端");

        install("com.tencent.mm");
        // Only the WeChat package is installed, so the board offers its three targets. The second
        // template is picked before confirming.
        templates.getChildAt(1).performClick();
        Mine.tap(invite.findViewById(R.id.btn_confirm));
        assertEquals(Arrays.asList("微信", "微信朋友圈", "微信收藏"), shareBoard());
        ShareAction shared = pick(1);
        // Row 1 is 微信朋友圈, shared as WEIXIN_CIRCLE, and the poster bitmap it carries is 540 by 960
        // pixels.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        Bitmap poster = shared.getMedia().asBitmap();
        assertEquals(540, poster.getWidth());
        assertEquals(960, poster.getHeight());

        // with no templates saved the button has no poster to fetch
        User user = User.load();
        user.setCodelist(null);
        user.save();
        Activity empty = BackendFixture.start(new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class));
        Mine.waitForLoaded();
        Mine.tap(empty.findViewById(R.id.btn_confirm));
        Mine.waitForDialog("图片异常,请重试");
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void promotionQrIsSharedToQqAndSavedToTheGalleryWithStorageMounted() throws Exception {
        Activity share = openFromShareTab(R.id.ll_video);
        ImageView qr = (ImageView) share.findViewById(R.id.shrat_img);
        // Sharing waits until the QR image has loaded as a BitmapDrawable.
        Mine.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.share_ewm).performClick();
        assertEquals("请先下载QQ和微信客户端", Mine.dialogText());

        install("com.tencent.mobileqq");
        share.findViewById(R.id.share_ewm).performClick();
        assertEquals(Arrays.asList("QQ", "QQ空间"), shareBoard());
        ShareAction shared = pick(1);
        assertEquals(SHARE_MEDIA.QZONE, shared.getPlatform());
        // assertSame proves the share carries the very bitmap the ImageView shows, not a copy.
        assertSame(((BitmapDrawable) qr.getDrawable()).getBitmap(), shared.getMedia().asBitmap());

        share.findViewById(R.id.sava_phone).performClick();
        // Before the storage state is set to mounted, saving fails with a toast.
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clearing the record before this save means the single entry checked below is the one
        // this tap inserted.
        ShadowGallery.images.clear();
        share.findViewById(R.id.sava_phone).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowGallery.images.size());
        String name = ShadowGallery.images.get(0);
        // The gallery name is wechat_, fourteen digits and .png. The same-named file under
        // LOCAL_SCREENSHOT_PATH must be non-empty.
        assertTrue(name.matches("wechat_\\d{14}\\.png"));
        assertTrue(new File(MyApplication.getInstance().LOCAL_SCREENSHOT_PATH, name).length() > 0);
    }

    @Test
    public void weChatReturnsToItsExportedEntryWhichCloses() throws Exception {
        Intent fromWeChat = new Intent().setClassName("com.hf.wuka", "com.hf.wuka.wxapi.WXEntryActivity")
                .putExtra("_wxapi_command_type", 2);
        // Resolving the intent through the package manager reads the manifest entry, so exported
        // is checked as declared there.
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fromWeChat, 0).activityInfo;
        assertTrue(entry.exported);
        // Started with the callback command extra, the entry activity is already finishing once it
        // is set up.
        assertTrue(BackendFixture.start(fromWeChat).isFinishing());
    }
}
