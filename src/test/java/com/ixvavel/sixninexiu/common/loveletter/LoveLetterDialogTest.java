/*
 * Shows a LoveLetterDialog for 小鹿 with a count of 7 and checks the two texts it formats. It then
 * advances the main looper to check that the dialog is still open at 9 s and has closed by 11 s.
 */
package com.ixvavel.sixninexiu.common.loveletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Love letter: the room shows whose letters were collected and how many, and the card closes by itself after 10 s. */
@RunWith(RobolectricTestRunner.class)
public class LoveLetterDialogTest {

    @Test
    public void showsNameAndCountThenClosesAfterTenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoveLetterDialog dialog = new LoveLetterDialog(activity, "小鹿", null, 7);
        dialog.show();

        assertEquals("小鹿 的情书", ((TextView) dialog.findViewById(R.id.tvLoveLetterName)).getText().toString());
        assertEquals("已收集 7 封情书", ((TextView) dialog.findViewById(R.id.tvLoveLetterNum)).getText().toString());
        // idleFor advances Robolectric's paused clock, so the ten-second close is tested without
        // waiting in real time; 9 s and then 2 more bracket it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }
}
