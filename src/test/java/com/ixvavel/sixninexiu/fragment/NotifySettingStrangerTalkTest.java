/*
 * Opens NotifySettingFragment in SubPageActivity and checks the stranger-message checkbox against
 * canned get and set replies. It also checks the time, night and sound checkboxes against a
 * NotificationSettings read back over the same activity. The @After hook clears
 * AppGlobals.currentUser, so a test that logs in does not leave a user for the next one.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.data.NotificationSettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * NotifySettingFragment (通知管理): the stranger-message switch mirrors the server status and
 * a tap asks the server to flip it; the time and sound switches are stored locally.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingStrangerTalkTest {

    /**
     * Clears the static user so that uid 4101 does not carry over into other tests.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    private SubPageActivity open() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", NotifySettingFragment.class);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheServerStatusAndTurnsItBackOn() throws Exception {
        // The get reply's status 2 leaves the box unchecked and the set reply's status 1 checks
        // it; the empty subscribe list answers the page's other request.
        HallFakeApi api = HallFakeApi.install()
                .reply("/user/getStrangerTalkStatus", "{\"code\":200,\"data\":{\"status\":2}}")
                .reply("/user/setStrangerTalkStatus", "{\"code\":200,\"data\":{\"status\":1}}")
                .reply("/user/getPushSubscribeList", "{\"code\":200,\"data\":[]}");
        UserBase user = new UserBase();
        user.setUid(4101);
        user.setToken("tk");
        AppGlobals.currentUser = user;

        SubPageActivity activity = open();
        CheckBox accept = activity.findViewById(R.id.msg_accept_cb);
        // The result of this wait is not asserted; the uid check and assertFalse below do that.
        HallFakeApi.await(() -> !accept.isChecked());
        assertEquals("4101", api.to("/user/getStrangerTalkStatus").get(0).params.get("uid"));
        assertFalse(accept.isChecked());

        // The click goes to the v_accept_setting row, not to the checkbox, and the set request
        // must carry status=1 as the new value.
        activity.findViewById(R.id.v_accept_setting).performClick();
        HallFakeApi.await(accept::isChecked);
        assertEquals("1", api.to("/user/setStrangerTalkStatus").get(0).params.get("status"));
        assertTrue(accept.isChecked());
    }

    @Test
    public void nightModeAndSoundSwitchesAreStored() throws Exception {
        HallFakeApi.install();
        SubPageActivity activity = open();

        ((CheckBox) activity.findViewById(R.id.time_btn)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.night_btn)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.sound_btn)).setChecked(false);

        // The settings are read straight after the setChecked calls, with no looper idling, so the
        // listeners have to store the values at once.
        NotificationSettings stored = new NotificationSettings(activity);
        // With night_btn checked, the stored time quantum must read 1 and day_btn must be
        // unchecked.
        assertEquals(1, stored.getTimeQuantum());
        assertFalse(((CheckBox) activity.findViewById(R.id.day_btn)).isChecked());
        assertFalse(stored.isSoundEnabled());
    }

    /** Turning the time switch off again hides its day and night choices. */
    @Test
    public void turningTheTimeSwitchOffHidesItsChoices() throws Exception {
        HallFakeApi.install();
        SubPageActivity activity = open();
        CheckBox time = activity.findViewById(R.id.time_btn);

        // Checking the box and then unchecking it exercises the switch to off, not the initial
        // unchecked state.
        time.setChecked(true);
        time.setChecked(false);

        assertEquals(View.GONE, activity.findViewById(R.id.time_setting_layout).getVisibility());
    }
}
