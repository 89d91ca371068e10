/*
 * Sends the two teen-mode alarm actions straight to SystemInfoReceivers.onReceive and checks the
 * stored usage in AppConfig and the activity started. The teardown resets teen mode and the usage
 * counter because AppConfig.getInstance keeps them between tests.
 */
package com.ixvavel.sixninexiu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.TeensModelVerActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teen-mode alarms arrive here; the 40-minute timer locks the app, the night alarm only while teen mode is on. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoReceiversTest {

    @After
    public void teenModeOff() {
        AppConfig.getInstance().setIsChildrenMode(false);
        AppConfig.getInstance().setChildrenStatistics(0L);
    }

    @Test
    public void teenTimerMarksTheAllowanceUsedAndOpensTheLock() {
        Application app = (Application) AppGlobals.appContext;

        new SystemInfoReceivers().onReceive(app, new Intent("action_teens_model_timer"));

        // 2400000 ms is 40 × 60 × 1000, the full 40-minute allowance, stored as used when the
        // timer fires.
        assertEquals(Long.valueOf(2400000L), AppConfig.getInstance().getChildrenStatistics());
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(TeensModelVerActivity.class.getName(), lock.getComponent().getClassName());
        // The lock page is started with mode 1; -1 is only the default that would show a missing
        // extra.
        assertEquals(1, lock.getIntExtra("mode", -1));
    }

    @Test
    public void nightAlarmDoesNothingWithTeenModeOff() {
        Application app = (Application) AppGlobals.appContext;
        // Teen mode is switched off explicitly here rather than relying on the teardown of an
        // earlier test.
        AppConfig.getInstance().setIsChildrenMode(false);

        // With teen mode off the night alarm must start no activity.
        new SystemInfoReceivers().onReceive(app, new Intent("action_childrenmodle_night"));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
