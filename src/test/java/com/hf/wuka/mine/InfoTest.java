/*
 * Checks the account information screen for the seeded verified merchant and for a freshly
 * registered unverified one. The first test waits for the reply to fill the status, then compares
 * the shown details, some masked and some in full. It folds the collapsible sections, then opens
 * the ID photo screen and polls until three images have loaded. The second test registers a
 * merchant without verifying it and expects the info screen to finish and start
 * AuthenticationActivity.
 */
package com.hf.wuka.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.R;
import com.hf.wuka.ui.auth.AuthenticationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** My account information and ID photos. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @BeforeClass
    public static void startBackend() {
        BackendFixture.start();
    }

    /**
     * This is true only for a bitmap 500 pixels wide, so a loaded photo is told apart from an
     * empty slot or a placeholder.
     */
    private static boolean photo(Activity a, int id) {
        ImageView img = (ImageView) a.findViewById(id);
        return img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 500;
    }

    @Test
    public void verifiedMerchantSeesMaskedDetailsFoldsSectionsAndOpensIdPhotos() throws Exception {
        Activity info = Mine.openFromMine(Mine.mineTab(BackendFixture.MERCHANT, BackendFixture.MERCHANT_PASSWORD), R.id.ll_user);
        // The other fields are read only after this status appears, since the server reply fills
        // the screen asynchronously.
        Mine.waitForText(info, R.id.tv_certification_status, "已审核");
        assertEquals("张三", Mine.text(info, R.id.user_info_tv_name));
        // The login phone keeps its first 3 and last 4 digits, the reserved phone 4 and 4, and the
        // credit card 6 and 4; the debit card and ID numbers are shown whole.
        assertEquals("138****0000", Mine.text(info, R.id.user_info_tv_phone));
        assertEquals("1380***0000", Mine.text(info, R.id.tv_reserved_phone));
        assertEquals("6222020200112233446", Mine.text(info, R.id.tv_card_number));
        assertEquals("110101199001011234", Mine.text(info, R.id.tv_card));
        assertEquals("436742*****0017", Mine.text(info, R.id.tv_credit_card));

        // Two clicks on the settlement header fold and then unfold its section; one click on the
        // credit card header folds that section.
        info.findViewById(R.id.rl_settlement).performClick();
        assertEquals(View.GONE, info.findViewById(R.id.ll_account).getVisibility());
        info.findViewById(R.id.rl_settlement).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_account).getVisibility());
        info.findViewById(R.id.credit_card).performClick();
        assertEquals(View.GONE, info.findViewById(R.id.ll_credit).getVisibility());

        Activity photos = Mine.open(info, R.id.picture_information);
        // The condition is re-checked until it holds, and each round advances the main looper by
        // 250 ms.
        Mine.waitFor(() -> {
            // the picture loader hands its results over in batches a little later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photo(photos, R.id.img1) && photo(photos, R.id.img2) && photo(photos, R.id.img3);
        });
        // The fourth slot must stay empty.
        assertFalse("three photos on file", photo(photos, R.id.img4));
    }

    @Test
    public void unverifiedMerchantIsSentToRealNameAuthentication() throws Exception {
        // The merchant is registered under the root invite code and never verified, so it has no
        // real-name status.
        String phone = Mine.register(Mine.ROOT_CODE, "未实名");
        Activity info = Mine.openFromMine(Mine.mineTab(phone, Mine.PASSWORD), R.id.ll_user);
        // Waits until the screen finishes itself, then checks that the activity it started is
        // AuthenticationActivity.
        Mine.waitFor(info::isFinishing);
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
