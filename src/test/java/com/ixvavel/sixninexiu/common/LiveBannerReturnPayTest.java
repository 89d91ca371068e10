/*
 * Builds a BannerView in a bare activity, fills it through LiveBannerController.setupBanners from
 * a RoomInfo made by Gson, and taps it with raw touch events. setUpRoomBanner creates a charged
 * user whose room has one old-user activity, lays the banner out at 400 by 200, and runs the
 * looper. Depending on UserReturnHelper's oldUserFlag, the tests then check which page starts or
 * which toast shows. A third test uses a user with is_old_user 2 and no activity, and checks that
 * the bound image is back_to_users. The flag is reset after each test.
 */
package com.ixvavel.sixninexiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.UserReturnPayActivity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.UserReturnHelper;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Return-user pay: a room's activity banner for old users (old_user 1, newOpenType 0), set up by
 * the room page through LiveBannerController.setupBanners, opens UserReturnPayActivity when tapped; once
 * the return campaign is over (UserReturnHelper.oldUserFlag) the tap only says it has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBannerReturnPayTest {

    /**
     * Set by each test's setup, then read by tap and by the assertions.
     */
    private Activity room;
    private BannerView banner;

    @After
    public void resetFlag() {
        // oldUserFlag lives on a singleton, so a true value would otherwise carry into the next
        // test.
        UserReturnHelper.INSTANCE.setOldUserFlag(false);
    }

    @Test
    public void oldUserBannerOpensTheReturnPayPage() {
        setUpRoomBanner();
        tap();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserReturnPayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredReturnCampaignOnlySaysSo() {
        // The flag is set before setup, so it is already true whenever the app reads it, whether
        // at build or at tap.
        UserReturnHelper.INSTANCE.setOldUserFlag(true);
        setUpRoomBanner();
        tap();
        // getNextStartedActivity returns null when nothing was started, which is what separates
        // this case from the first test.
        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals("当前活动已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOldUserSeesTheReturnBannerFirst() {
        UserBase user = new UserBase();
        user.setUid(1002);
        user.setToken("tok");
        user.setIsCharge(1);
        user.setIs_old_user(2); // a returning user, but not one the guide is for
        AppGlobals.currentUser = user;
        room = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerView(room);
        room.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        // No activity array and a null second argument, so the return banner can only come from
        // the user's fields.
        new LiveBannerController(room).setupBanners(new Gson().fromJson("{\"rid\":5001,\"roomType\":1}", RoomInfo.class),
                null, banner);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = banner.findViewById(R.id.iv_img); // item_live_banner2 holds the picture it binds
        // getCreatedFromResId reports which resource the drawable came from, so the check names
        // the picture without comparing pixels.
        assertEquals(R.drawable.back_to_users, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private void setUpRoomBanner() {
        // A charged user with no first-recharge, return or one-bag banner: the room's activity is the only item.
        UserBase user = new UserBase();
        user.setUid(1001);
        user.setToken("tok");
        user.setIsCharge(1);
        AppGlobals.currentUser = user;
        RoomInfo info = new Gson().fromJson("{\"rid\":5001,\"roomType\":1,\"activity\":[{\"activity_name\":\"回归充值\","
                + "\"newOpenType\":0,\"old_user\":1,\"posterbg\":\"\"}]}", RoomInfo.class);
        room = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerView(room);
        room.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        new LiveBannerController(room).setupBanners(info, null, banner);
        // idle runs whatever the controller posted to the main looper before the banner is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout give the banner a real 400 by 200 size, so the touch at
        // (100, 50) in tap lands inside it.
        banner.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);
    }

    private void tap() {
        // Both events share down time t, and the up follows 50 ms later, well under the platform's
        // long-press timeout, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        // Idling lets the click handling from the up event run before the test looks for a started
        // page or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
