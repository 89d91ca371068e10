/*
 * Shows the result dialog with zero numbers and empty strings, which the dialog presents as a
 * failed round with the score content hidden. It then lets 2.1 seconds of looper time pass to see
 * the dialog dismiss itself.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Voice chaos PK: the result popup shows a scoreless draw as a lost round and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChaosResultDialogTest {

    @Test
    public void drawWithNoScoreReadsAsALossAndClosesAfterTwoSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceChaosResultDialog dialog = new VoiceChaosResultDialog(activity);
        // Both numeric arguments are 0 and both strings are empty; this is the scoreless case that
        // the failure title covers.
        dialog.show(0, "", "", "3", 0);

        assertEquals("非常抱歉 本局PK失败", ((TextView) dialog.findViewById(R.id.failedTitle)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.contentLayout).getVisibility());
        assertTrue(dialog.isShowing());
        // 2100 ms gives a 100 ms margin over the two seconds named in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialog.isShowing());
    }
}
