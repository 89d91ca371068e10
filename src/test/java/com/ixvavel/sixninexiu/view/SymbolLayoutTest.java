package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** A symbol floats up for about five seconds and is then removed with its whole animation. */
@RunWith(RobolectricTestRunner.class)
public class SymbolLayoutTest {

    /** Frames come only as the clock moves on, one every 100 ms here. */
    private static void run(int ms) {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aRemovedSymbolStopsRotating() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SymbolLayout layout = new SymbolLayout(activity);
        activity.setContentView(layout);
        layout.addSymbol();
        View symbol = layout.getChildAt(0);

        run(6000); // fade 200 ms, move 5000 ms
        assertEquals(0, layout.getChildCount());
        float rotation = symbol.getRotation();
        run(1000);

        assertEquals(rotation, symbol.getRotation(), 0f);
    }
}
