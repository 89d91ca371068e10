/*
 * Checks that the hall's pop-up ad screen steps through a list of ads. Each ad is built from JSON
 * with Gson, and the list is handed to MainInsertDialogActivity through its companion
 * startActivity. The intent that call starts is then replayed to build the real screen. Taps move
 * through the ads in order, and the test reads the AppConfig per-ad shown flag to see which ads
 * were recorded for the day.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata;
import com.ixvavel.sixninexiu.common.AppConfig;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hall's pop-up ads are shown one after another; a tap opens the ad's page, closing the last marks it shown today. */
@RunWith(RobolectricTestRunner.class)
public class MainInsertDialogActivityTest {

    /**
     * Builds an ad bean from its JSON field names, so the fields match the server's keys.
     */
    private static AdvertByPositiondata ad(String json) {
        return new Gson().fromJson(json, AdvertByPositiondata.class);
    }

    @Test
    public void showsTheAdsInTurnAndOpensTheTappedLink() {
        ArrayList<AdvertByPositiondata> ads = new ArrayList<>();
        // Click type "2" with a url makes a tap open that url; mutual logic "0" leaves the close
        // button alone.
        ads.add(ad("{\"id\":\"a1\",\"ad_click_type\":\"2\",\"ad_click_url\":\"https://www.live.example/act/1\",\"ad_mutual_logic\":\"0\",\"ad_show_mode\":\"2\"}"));
        // Click type "0" with no url; mutual logic "1" means once a day and hides the close
        // button.
        ads.add(ad("{\"id\":\"a2\",\"ad_click_type\":\"0\",\"ad_mutual_logic\":\"1\",\"ad_show_mode\":\"1\"}"));
        // A bare activity stands in for the hall, so the companion helper's started intent can be
        // captured.
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        MainInsertDialogActivity.Companion.startActivity(hall, ads);
        Intent started = shadowOf(hall).getNextStartedActivity();
        MainInsertDialogActivity dialog = Robolectric.buildActivity(MainInsertDialogActivity.class, started).setup().get();

        // Tapping the first ad starts AdvertiseActivity with the ad's url and moves on to the
        // second ad without finishing.
        dialog.findViewById(R.id.imageView).performClick();
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.live.example/act/1", page.getStringExtra("url"));
        // The second ad is on screen now: logic "1" hides the close button.
        assertFalse(dialog.isFinishing());
        assertEquals(View.GONE, dialog.findViewById(R.id.main_dialog_close_iv).getVisibility());
        // Read before the close, while the second ad is still on screen.
        assertTrue(AppConfig.getInstance().isInsertDialogShown("a2")); // not yet shown today

        dialog.findViewById(R.id.imageView).performClick();
        // Tapping the last ad finishes the screen with result code 1.
        assertTrue(dialog.isFinishing());
        assertEquals(1, shadowOf(dialog).getResultCode());
        assertFalse(AppConfig.getInstance().isInsertDialogShown("a2")); // "1": once a day
        // a1 uses logic "0", so its flag still reads true after the close.
        assertTrue(AppConfig.getInstance().isInsertDialogShown("a1"));
    }
}
