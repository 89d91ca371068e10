/*
 * Opens a DynamicPublishPopup anchored to the activity's content view and clicks its video entry.
 * It checks that the callback receives TYPE_VIDEO once and that the popup is dismissed.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.ixvavel.sixninexiu.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Publish a dynamic: the discovery publish pop-up reports the chosen kind and closes. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishPopupTest {

    @Test
    public void choosingVideoReportsTypeVideoAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor must be part of the window before showAt can place a popup against it.
        activity.setContentView(anchor);
        List<Integer> chosen = new ArrayList<>();
        // The boolean constructor argument is true. The callback receives the chosen kind as an
        // Integer and returns Unit.
        DynamicPublishPopup popup = new DynamicPublishPopup(activity, true, type -> {
            chosen.add(type);
            return kotlin.Unit.INSTANCE;
        });
        popup.showAt(anchor, 0, 0);
        assertTrue(popup.isShowing());

        // The entry belongs to the popup's own view, so it is found through getPopupView rather
        // than the activity.
        popup.getPopupView().findViewById(R.id.tvPublishVideo).performClick();

        assertEquals(List.of(DynamicPublishPopup.TYPE_VIDEO), chosen);
        assertFalse(popup.isShowing());
    }
}
