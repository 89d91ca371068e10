/*
 * Shows NotLoginDialog with a timestamp in seconds and checks that the message gives it as year,
 * month and day. The test pins the default time zone to Asia/Shanghai for this and restores it
 * afterwards.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in to an account whose cancellation is pending shows the day it was asked for (MainTabActivity). */
@RunWith(RobolectricTestRunner.class)
public class NotLoginDialogTest {

    @Test
    public void showsTheApplyDayInPlaceOfThePlaceholder() {
        TimeZone zone = TimeZone.getDefault();
        // The formatted day depends on the default zone, so pinning it makes the check hold
        // wherever the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            NotLoginDialog dialog = new NotLoginDialog(activity, "1612108800"); // 2021-02-01 00:00 +08:00
            dialog.show();

            TextView time = dialog.findViewById(R.id.tv_time);
            assertEquals("您的账号已于2021年2月1日申请注销，注销期间无法登录", time.getText().toString());
        } finally {
            // Restored in finally, so a failed assertion still leaves the zone unchanged for later
            // tests.
            TimeZone.setDefault(zone);
        }
    }
}
