package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J01: the launcher splash waits out its display time, then routes to login or to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HallFakeApi api;

    @Before
    public void setUp() {
        api = HallFakeApi.install().otherwise("").synchronous();
    }

    private Intent startAndWait(long millis) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent early = shadowOf(splash).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return early != null ? early : next;
    }

    @Test
    public void withoutAUserTheSplashOpensTheLoginEntry() {
        AppGlobals.currentUser = null;
        Intent next = startAndWait(3500);
        assertEquals(LoginEntryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSavedUserGoesToTheMainTabsAndLogsInToIm() {
        UserBase user = new UserBase();
        user.setUid(5005);
        user.setToken("tk5");
        AppGlobals.currentUser = user;
        Intent next = startAndWait(3500);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GET", api.find("/tcmsg/tim/getUserSig").method);
    }
}
