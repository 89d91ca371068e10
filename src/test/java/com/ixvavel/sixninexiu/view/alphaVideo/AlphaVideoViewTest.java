package com.ixvavel.sixninexiu.view.alphaVideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Playing another video stops the one still playing. */
@RunWith(RobolectricTestRunner.class)
public class AlphaVideoViewTest {

    @Test
    public void aNewVideoStopsThePreviousOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlphaVideoView view = new AlphaVideoView(activity);
        activity.setContentView(view);

        view.playVideo("/gifts", "rose.mp4");
        view.playVideo("/gifts", "rose.mp4"); // the rose is playing, with the view listening
        view.playVideo("/gifts", "car.mp4");
        shadowOf(Looper.getMainLooper()).idle();

        long roseReports = ShadowLog.getLogsForTag("AlphaVideoView").stream()
                .filter(log -> log.msg.startsWith("onFailed") && log.msg.endsWith("rose.mp4")).count();
        assertEquals(0, roseReports); // the stand-in player reports a failure for each play left running, none for a stopped one
    }
}
