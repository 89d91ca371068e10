/*
 * Creates the picture-live option sheet with the state on, and records each value its change
 * callback receives.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;
import com.ixvavel.sixninexiu.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Anchor picture live: the option sheet starts at the current state and reports only the anchor's toggles. */
@RunWith(RobolectricTestRunner.class)
public class PlayPicLiveOptDialogTest {

    @Test
    public void openingKeepsQuietAndATapReportsTheNewState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> changes = new ArrayList<>();
        PlayPicLiveOptDialog dialog = PlayPicLiveOptDialog.Companion.create(activity, true);
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        dialog.setPicLiveChange(open -> {
            changes.add(open);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();

        Switch toggle = dialog.findViewById(R.id.switch_piclive_opt);
        assertTrue(toggle.isChecked());
        // Setting the switch to its starting state when the sheet is shown reports nothing.
        assertEquals(List.of(), changes);

        toggle.performClick();
        // One click turns the switch off and reports false exactly once.
        assertEquals(List.of(false), changes);
    }
}
