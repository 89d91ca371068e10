/*
 * Each test installs a fresh HallFakeApi, drives DeviceStatManager or the splash-to-entry screens,
 * and then checks the requests recorded per path and the values AppConfig holds. The stored
 * channel is reset before and after every test, and the global channel name is captured when the
 * test instance is made and restored afterwards. That way no test leaves state in these singletons
 * for the next one.
 */
package com.ixvavel.sixninexiu.common.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/**
 * First-run activation reports the install channel and stores the channel the stat server assigns; once
 * stored, it is not asked again. The usage report is sent as the app comes to the front and as it leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatManagerTest {

    private final String channelName = AppGlobals.channelName;

    @Before
    public void noStoredChannel() {
        // This resets the stored channel before every test, so a value left behind cannot make the
        // activation test skip its request.
        AppConfig.getInstance().setChannel("");
    }

    @After
    public void restore() {
        AppConfig.getInstance().setChannel("");
        AppGlobals.channelName = channelName;
    }

    @Test
    public void activationStoresTheAssignedChannels() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/api/ard_activate.php",
                "{\"code\":200,\"data\":{\"channel\":\"ch_assigned\",\"subchannel\":\"sub_assigned\"}}");

        DeviceStatManager.getInstance().activate(AppGlobals.appContext, "ch_install");
        // Activation finishes asynchronously, so this waits until the assigned channel is stored
        // before asserting.
        HallFakeApi.await(() -> "ch_assigned".equals(AppConfig.getInstance().getChannel()));

        // The request carries the install channel passed to activate, not the one the server
        // assigns.
        assertEquals("ch_install", api.to("/api/ard_activate.php").get(0).params.get("channel"));
        assertEquals("ch_assigned", AppConfig.getInstance().getChannel());
        assertEquals("sub_assigned", AppConfig.getInstance().getChAn());
        assertTrue(AppConfig.getInstance().getVf());
    }

    @Test
    public void aStoredChannelSkipsActivation() throws Exception {
        AppConfig.getInstance().setChannel("ch_known");
        HallFakeApi api = HallFakeApi.install();

        DeviceStatManager.getInstance().activate(AppGlobals.appContext, "ch_install");

        // With a channel already stored, not a single request reaches the activation path.
        assertTrue(api.to("/api/ard_activate.php").isEmpty());
    }

    @Test
    public void theUsageReportIsSentWhenTheAppGoesToTheBackground() {
        HallFakeApi api = HallFakeApi.install().otherwise("").synchronous();
        NetworkManager.instance = null; // holds the client it was made with
        // With no current user, the splash's next started activity is expected to be the login
        // entry screen built below.
        AppGlobals.currentUser = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This advances the main looper by 3.5 s of fake time so the splash's delayed work runs
        // and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent toEntry = shadowOf(splash).getNextStartedActivity();
        ActivityController<LoginEntryActivity> entry = Robolectric.buildActivity(LoginEntryActivity.class, toEntry).setup();
        // Exactly one usage report has been sent once the entry screen is in front.
        assertEquals(1, api.to("/api/deviceInfo/long").size());

        // Pausing and then stopping the only visible screen puts the app in the background, which
        // must send a second report.
        entry.pause().stop();

        assertEquals(2, api.to("/api/deviceInfo/long").size());
    }
}
