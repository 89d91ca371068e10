/*
 * Checks the reminder dialog on a bare Activity. The message passed in is shown, and tapping the
 * "not today" label flips the stored flag from 1 to 0. The set button then starts
 * AccountHideActivity. The first read of the flag expects 1, which the @After reset keeps true
 * across tests.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountHideActivity;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spending-limit reminder: room message 1018 shows the reminder; "not today" is stored, "set" opens the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SpendingLimitLiveRemindDialogTest {

    /** ConfigPrefs outlives each test's app: "not today" would keep the room's reminder (1018) from later tests in this JVM. */
    @After
    public void remindAgainToday() {
        ConfigPrefs.getInstance().setUserTodaySpendingLimitRemind("");
    }

    @Test
    public void notTodayIsRememberedAndSetOpensTheLimitSettings() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        SpendingLimitLiveRemindDialog dialog = new SpendingLimitLiveRemindDialog(room, "今日消费已达到500元");
        dialog.show();

        assertEquals("今日消费已达到500元", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // Showing the dialog does not mark today by itself; the getter still returns 1 until "not
        // today" is tapped.
        assertEquals(1, ConfigPrefs.getInstance().getUserTodaySpendingLimitRemind());
        // The tap goes to the text label, not the checkbox, yet it both ticks the box and stores
        // the choice, as the next two asserts show.
        dialog.findViewById(R.id.noRemindTv).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.noRemindCx)).isChecked());
        assertEquals(0, ConfigPrefs.getInstance().getUserTodaySpendingLimitRemind());

        // shadowOf(room) records the started intent instead of launching it;
        // getNextStartedActivity would give null if nothing had started.
        dialog.findViewById(R.id.setRemind).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AccountHideActivity.class.getName(), next.getComponent().getClassName());
    }
}
