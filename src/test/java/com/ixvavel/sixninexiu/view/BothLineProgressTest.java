/*
 * Checks that a BothLineProgress placed in an activity and started calls the listener given to
 * setOnFinishLisenter. The bar is given a fixed height before start, and the listener only flips a
 * flag.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A started bar that reaches its full width tells its finish listener. */
@RunWith(RobolectricTestRunner.class)
public class BothLineProgressTest {

    @Test
    public void aBarThatReachesFullWidthReportsItsFinish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BothLineProgress bar = new BothLineProgress(activity);
        // The bar is added with explicit layout params, 0 wide and 10 high, so it is attached to
        // the activity's window before start is called.
        activity.setContentView(bar, new LinearLayout.LayoutParams(0, 10));
        // A one-element array, because the lambda may only capture an effectively final local but
        // still has to change the flag.
        boolean[] finished = {false};
        bar.setOnFinishLisenter(() -> finished[0] = true);

        bar.start(100, 10);

        // The assertion passes only if await returns true for the flag check.
        assertTrue(HallFakeApi.await(() -> finished[0]));
    }
}
