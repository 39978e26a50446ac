/*
 * Robolectric tests of the update check that runs when the app logs in, driven by the in-process
 * backend. releaseVersion sets what versioncheck answers. Tabs.logIn starts MainActivity, and each
 * check finds a shown dialog by its text. The backend is started once for the class and shared by
 * both tests, so each test resets the release and closes dialogs afterwards.
 */
package com.hf.wuka.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Backend;

/** The update check on start (optional and forced update, APK download and install), the first-start notice, "already newest". */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    @After
    public void withdrawRelease() {
        // The second test relies on release "1" bringing up no update dialog, so that the
        // first-start notice shows instead.
        backend.releaseVersion("1", "0", "");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss(); // the update dialog is kept in a static: leave none showing for later tests
        }
    }

    @Test
    public void forcedUpdateCannotBePutOffAndInstallsTheDownloadedApk() throws Exception {
        // mustupdate "1" makes this a forced update, and the assertion below expects the "br" in
        // the info to appear as a line break.
        backend.releaseVersion("23", "1", "修复已知问题br优化体验");
        MainActivity main = Tabs.logIn();

        Dialog update = Tabs.dialogWith("最新版本:2.3");
        assertTrue(((TextView) update.findViewById(R.id.downcontext)).getText().toString().contains("修复已知问题\n优化体验"));
        // A forced update hides the put-off button, and the back press below must not close the
        // dialog either.
        assertEquals(View.GONE, update.findViewById(R.id.cancelDown).getVisibility());
        update.onBackPressed();
        assertTrue("a forced update stays up", update.isShowing());
        assertFalse("no first-start notice over the update", Tabs.anyDialogWith("我知道了"));

        Tabs.tap(update.findViewById(R.id.download));
        Dialog download = Tabs.dialogWith("暂停下载");
        assertFalse(shadowOf(download).isCancelable());
        Intent install = Tabs.next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(MyApplication.getInstance().LOCAL_DOWNLOADAPK_PATH, "update.apk"), apk);
        // This is the size of download/app.apk, which the backend seeds as 64 KiB of random bytes.
        assertEquals(64 * 1024, apk.length());
        assertTrue(((ProgressBar) download.findViewById(R.id.progressbar)).getProgress() > 0);
        assertTrue("the app closes for the installer", main.isFinishing());

        // a pause tapped in that dialog does not stop the next update's download
        Tabs.tap(download.findViewById(R.id.cancelDown));
        assertEquals("继续下载", ((TextView) download.findViewById(R.id.cancelDown)).getText().toString());
        // Logging in again must bring up the forced update once more, and its download must still
        // reach the install intent even though the earlier dialog was left paused.
        MainActivity again = Tabs.logIn();
        Tabs.tap(Tabs.dialogWith("最新版本:2.3").findViewById(R.id.download));
        assertEquals(Intent.ACTION_VIEW, Tabs.next(again).getAction());
    }

    @Test
    public void optionalUpdateCanBePutOffThenFirstStartNoticeOnceAndSettingsSaysNewest() throws Exception {
        backend.releaseVersion("2", "0", "新功能");
        MainActivity main = Tabs.logIn();
        Dialog update = Tabs.dialogWith("最新版本:2");
        // While the optional update is showing, the first-start flag is still unset.
        assertFalse("no first-start notice over the update", MyApplication.isFirstDialog());
        Tabs.tap(update.findViewById(R.id.cancelDown));
        assertFalse(update.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // With no newer release, the next login shows the first-start notice, and confirming it
        // sets the flag.
        backend.releaseVersion("1", "0", "");
        main = Tabs.logIn();
        Dialog first = Tabs.dialogWith("我知道了");
        Tabs.tap(first.findViewById(R.id.btn_confirm));
        assertFalse(first.isShowing());
        assertTrue(MyApplication.isFirstDialog());

        Tabs.tab(main, R.id.ib_user_layout);
        Tabs.tap(main.findViewById(R.id.user_info_setting_layout));
        SettingActivity settings = (SettingActivity) BackendFixture.start(Tabs.next(main));
        Tabs.tap(settings.findViewById(R.id.user_detection_layout));
        // Release "1" is still current here, so the settings check reports the app as up to date.
        Tabs.dialogWith("恭喜您！您已是最新版本！");
        assertFalse("the first-start notice only once", Tabs.anyDialogWith("我知道了"));
    }
}
