/*
 * Checks TeensModeManager.startFlags against the usage stored in AppConfig. Below the 40-minute
 * allowance of 2,400,000 ms, it sets an alarm for the remaining time and starts nothing; past the
 * allowance, it starts the lock screen and sets no alarm.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import com.ixvavel.sixninexiu.activity.TeensModelVerActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The teen-mode 40-minute allowance: the rest is timed by an alarm to SystemInfoReceivers, a spent one locks at once. */
@RunWith(RobolectricTestRunner.class)
public class TeensModeManagerTest {

    /**
     * AppConfig is a shared instance, so the stored usage is put back to 0 after each test.
     */
    @After
    public void reset() {
        AppConfig.getInstance().setChildrenStatistics(0L);
    }

    @Test
    public void remainingAllowanceIsTimedByAnAlarm() {
        // 1,800,000 ms is 30 minutes used, which leaves 10 minutes, or 600,000 ms, of the
        // allowance.
        AppConfig.getInstance().setChildrenStatistics(1800000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The clock is read before and after startFlags so the expected trigger time can be
        // bounded on both sides.
        long before = System.currentTimeMillis();

        TeensModeManager.INSTANCE.startFlags(activity);
        long after = System.currentTimeMillis();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The app reads the clock between before and after, however slow the machine.
        assertTrue(before + " " + alarm.getTriggerAtMs() + " " + after,
                alarm.getTriggerAtMs() >= before + 600000L && alarm.getTriggerAtMs() <= after + 600000L);
        // The alarm's PendingIntent must carry the timer action and be aimed at
        // SystemInfoReceivers.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("action_teens_model_timer", fired.getAction());
        assertEquals(SystemInfoReceivers.class.getName(), fired.getComponent().getClassName());
        // With time left, no lock activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void spentAllowanceLocksAtOnce() {
        // One millisecond past the 2,400,000 ms allowance.
        AppConfig.getInstance().setChildrenStatistics(2400001L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TeensModeManager.INSTANCE.startFlags(activity);

        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeensModelVerActivity.class.getName(), lock.getComponent().getClassName());
        // The -1 default tells a missing extra apart from mode 1.
        assertEquals(1, lock.getIntExtra("mode", -1));
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
