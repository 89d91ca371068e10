/*
 * Exercises the gift boxes of the newer sign page, which receives a SignInfoData as the
 * SignCellInfo extra. In the first test, a box whose level is ready (receiveStatus 2, three days
 * signed) plays its opening animation and then sends openBox. That test waits for the request and
 * for the box to be clickable again, then checks that the animation view is hidden. In the second
 * test, a box not yet earned, with empty gift lists, shows a preview popup instead.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SignInfoData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.opensource.svgaplayer.SVGAParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A ready 3-day box plays the bundled sign_new_open_box.svga, then asks the server to open box level 1. */
@RunWith(RobolectricTestRunner.class)
public class SignNewActivityTest {

    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void readyThreeDayBoxOpensAfterItsAnimation() throws Exception {
        UserBase me = new UserBase();
        me.setUid(300);
        AppGlobals.currentUser = me;
        // The app's start (ZalvoTiaApplication.init, after the privacy consent) gives the shared SVGA parser its context.
        SVGAParser.shareParser().init(RuntimeEnvironment.getApplication());
        HallFakeApi net = HallFakeApi.install().reply("/v2/sign/openBox", "{\"code\":200,\"data\":[]}");
        // One level-1 entry with receiveStatus 2 and three total days. The box-3 view is the one
        // tapped below.
        SignInfoData week = new Gson().fromJson("{\"totalSignDays\":3,\"totalSignInfo\":[{\"level\":1,\"receiveStatus\":2}]}",
                SignInfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignNewActivity.class).putExtra("SignCellInfo", week);
        SignNewActivity activity = Robolectric.buildActivity(SignNewActivity.class, intent).setup().get();

        View box = activity.findViewById(R.id.tv_sign_gift_box3);
        box.performClick();

        // Both conditions are awaited together because the request and the box turning clickable
        // again happen at different moments.
        assertTrue(HallFakeApi.await(() -> net.sent("/v2/sign/openBox") != null && box.isClickable()));
        // The level sent comes from the tapped box's entry, level 1.
        assertEquals("1", net.find("/v2/sign/openBox").params.get("level"));
        // The SVGA view is hidden again once the animation has run.
        assertEquals(View.GONE, activity.findViewById(R.id.svg_sign_open_box).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBoxWhoseGiftListIsEmptyOpensItsPreview() {
        UserBase me = new UserBase();
        me.setUid(300);
        AppGlobals.currentUser = me;
        SVGAParser.shareParser().init(RuntimeEnvironment.getApplication());
        HallFakeApi.install();
        // totalSignDays 1 and receiveStatus 0 leave the box unearned. totalGiftInfo holds three
        // empty gift lists.
        SignInfoData week = new Gson().fromJson("{\"totalSignDays\":1,\"totalSignInfo\":[{\"level\":1,\"receiveStatus\":0}],"
                + "\"totalGiftInfo\":[[],[],[]]}", SignInfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignNewActivity.class).putExtra("SignCellInfo", week);
        SignNewActivity activity = Robolectric.buildActivity(SignNewActivity.class, intent).setup().get();

        Touch.tap(activity.findViewById(R.id.iv_sign_gift_box3));

        // The preview is a PopupWindow, found as the application shadow's latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
