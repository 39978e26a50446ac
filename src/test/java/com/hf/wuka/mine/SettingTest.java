/*
 * Tests the settings screen. It checks the version label and that the instructions row and three
 * help rows each start UrlActivity with a title and a backend page URL. It also checks the privacy
 * switch, whose value is saved on the backend and which flips back on screen when the request
 * fails. assertPage clicks a row and reads the intent Robolectric recorded, so it checks what
 * would be opened, not the loaded page.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.user.UrlActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings (version, privacy switch, instructions) and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    private static void assertPage(Activity from, int id, String title, String page) {
        from.findViewById(id).performClick();
        Mine.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("titleName"));
        // The expected URL is the fixture backend's base URL, a slash, and the page name, e.g.
        // base + "/rule.jsp".
        assertEquals(BackendFixture.start().url() + "/" + page, intent.getStringExtra("url"));
    }

    @Test
    public void settingsShowTheVersionAndOpenInstructionsAndTheThreeHelpPages() throws Exception {
        Activity settings = Mine.openFromMine(Mine.mineTab(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD),
                R.id.user_info_setting_layout);
        assertEquals("1.0", Mine.text(settings, R.id.letter_version_number));
        assertPage(settings, R.id.user_instructions_layout, "使用说明", "instructions.jsp");

        Activity help = Mine.open(settings, R.id.user_help_layout);
        assertPage(help, R.id.help_rules_layout, "交易规则", "rule.jsp");
        assertPage(help, R.id.help_notice_layout, "用户须知", "userrule.jsp");
        assertPage(help, R.id.help_matters_layout, "注意事项", "needrule.jsp");
    }

    @Test
    public void privacySwitchIsSavedOnTheServerAndSwitchesBackWhenTheRequestFails() throws Exception {
        String phone = Mine.register(Mine.ROOT_CODE, "隐私");
        Activity settings = Mine.openFromMine(Mine.mineTab(phone, Mine.PASSWORD), R.id.user_info_setting_layout);
        Switch privacy = (Switch) settings.findViewById(R.id.btn_switch);
        assertFalse(privacy.isChecked());

        privacy.performClick();
        Mine.waitFor(() -> "隐私开关打开成功".equals(ShadowToast.getTextOfLatestToast()));
        // Switching privacy on stores "0", both in the local user and on the server, as the login
        // reply shows.
        assertEquals("0", User.load().getOneselfprivacy());
        assertEquals("0", Mine.logInReply(phone, Mine.PASSWORD).getString("oneselfprivacy"));

        String backend = Api.basicUrl;
        // Port 1 on the loopback address makes the next request fail to connect. The finally block
        // restores the backend address so later steps and tests reach it again, even if the wait
        // throws.
        Api.basicUrl = "http://127.0.0.1:1/onlinepay";
        try {
            privacy.performClick();
            Mine.waitForDialog("请求失败!请检查网络是否正常~");
        } finally {
            Api.basicUrl = backend;
        }
        // The failed request leaves the switch back on and the local value still "0".
        assertTrue("switched back on", privacy.isChecked());
        assertEquals("0", User.load().getOneselfprivacy());

        privacy.performClick();
        Mine.waitFor(() -> "隐私开关关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // Switching it off saves "1" on the server.
        assertEquals("1", Mine.logInReply(phone, Mine.PASSWORD).getString("oneselfprivacy"));
    }
}
