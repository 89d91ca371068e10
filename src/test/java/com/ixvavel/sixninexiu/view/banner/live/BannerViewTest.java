/*
 * Two checks on BannerView. The first lays a banner out at 400 by 200 and sends a down and an up
 * at (100, 50) before any setData call. It has no assertion, so it passes as long as handling the
 * tap and the queued main-looper work throws nothing. The second attaches, detaches and reattaches
 * the banner, then gives it one BannerData of TYPE_BACK_TO_USERS and checks that iv_img shows the
 * back_to_users drawable.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ixvavel.sixninexiu.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's banner: a tap before its data arrives, and a banner shown again after it left the screen. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void aTapBeforeTheDataArrivesIsIgnored() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(room);
        room.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        // Measure and layout are run by hand so the banner has its full size before the touch
        // events arrive.
        banner.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);

        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Down and up at the same point 50 ms apart form a tap with no movement.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        // Runs any work the tap posted, so an exception thrown there fails the test at this line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBannerShownAgainStillShowsItsData() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(room);
        room.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        // Replacing the content view detaches the banner from the window.
        room.setContentView(new View(room)); // the banner leaves the screen
        room.setContentView(banner, new FrameLayout.LayoutParams(400, 200)); // and comes back

        List<BannerItem> items = new ArrayList<>();
        items.add(new BannerData(BannerData.TYPE_BACK_TO_USERS));
        banner.setData(items);
        // Lets posted work finish before iv_img is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView image = banner.findViewById(R.id.iv_img);
        assertNotNull(image);
        // The shadow's getCreatedFromResId reports which resource the drawable was loaded from.
        assertEquals(R.drawable.back_to_users, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
