/*
 * Calls MicConnectManager.reportExitConnect with HallFakeApi set synchronous and no reply for the
 * exit path, so the first report fails. The main looper is then advanced just past 3 s, which must
 * run exactly one resend carrying the same micNum and actType. The singleton is released after the
 * test so the manager's state does not carry into other tests.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving a mic seat is reported to the server; a failed report is sent again 3 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class MicConnectManagerTest {

    @After
    public void release() {
        MicConnectManager.getInstance().release();
    }

    @Test
    public void aFailedExitReportIsSentAgainWithItsActionType() {
        // No reply is set for exitConnectReport, so each report sent counts as failed.
        HallFakeApi net = HallFakeApi.install().synchronous();
        UserBase user = new UserBase();
        user.setUid(5020);
        AppGlobals.currentUser = user;
        MicConnectManager manager = MicConnectManager.getInstance();

        manager.reportExitConnect(1, 1, 2);
        // 3.1 s is just past the 3 s retry delay, enough for one resend but not a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        List<HallFakeApi.Sent> exits = net.to("/live/audoconnectV2/exitConnectReport");
        // Two requests are the first report and a single resend, even though the resend fails as
        // well.
        assertEquals(2, exits.size());
        assertEquals("1", exits.get(1).params.get("micNum"));
        // The resend keeps the values of the first report: micNum 1 and actType 2.
        assertEquals("2", exits.get(1).params.get("actType"));
    }
}
