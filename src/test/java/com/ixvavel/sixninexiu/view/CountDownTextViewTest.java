/*
 * Verifies that calling startCutDownEnd twice on one CountDownTextView still moves the display
 * down by one for each second of main-looper time.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starting a running countdown again keeps one tick per second. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    @Test
    public void restartingTheCountdownStillCountsOneSecondPerSecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownTextView view = new CountDownTextView(activity);
        activity.setContentView(view);

        view.startCutDownEnd("s", 10L);
        // The second call arrives while the first countdown is running. If both kept ticking, one
        // second would show 8s instead of 9s.
        view.startCutDownEnd("s", 10L);
        // idleFor moves the main looper's clock one second ahead and runs the tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("9s", view.getText().toString());
    }
}
