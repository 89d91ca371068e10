/*
 * Covers the transparent activity that a tapped vendor push opens. If no app screen is in the
 * top-activity list, it starts MainTabActivity with the customContent payload and finishes. The
 * main tab then opens on tab 2 for click_type 2 and runs the start work the splash would have
 * done. If MainTabActivity is already on top, it sends a local broadcast asking for tab position 2
 * and finishes. The global top-activity list is shared state, so each test sets or clears it.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.view.bottomtablayout.BottomTabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped vendor push with no app screen open starts the main tab with the push payload, and the main
 * tab opens on its messages tab; with the app open, the main tab is asked for its message page.
 */
@RunWith(RobolectricTestRunner.class)
public class TransparentPushRoutingActivityTest {

    @Test
    public void coldTapOpensTheMainTabWithThePayload() {
        HallFakeApi.install().otherwise("");
        // A saved user who consented before; the process was started by the tap, so the splash's start work never ran.
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // appSettings is cleared so the later non-null check shows that the main tab's start set
        // it again.
        ZalvoTiaApplication.appSettings = null;
        // An empty top list means no app screen is open: the cold case.
        ZalvoTiaApplication.getInstance().topActivityNames.clear();
        String payload = "{\"click_type\":2,\"rid\":\"30001\"}";
        Intent push = new Intent(AppGlobals.appContext, TransparentPushRoutingActivity.class);
        push.putExtra("customContent", payload);

        TransparentPushRoutingActivity activity =
                Robolectric.buildActivity(TransparentPushRoutingActivity.class, push).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(payload, next.getStringExtra("customContent"));
        assertTrue(activity.isFinishing());

        // The main tab is built from the exact intent the routing activity started, payload
        // included.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // click_type 2 selects tab index 2.
        assertEquals(2, ((BottomTabLayout) main.findViewById(R.id.main_tab_bottom_layout)).getCurrentTab());
        assertNotNull(ZalvoTiaApplication.appSettings);
        // delayInit being false shows that the deferred start work has run.
        assertFalse(ZalvoTiaApplication.delayInit);
    }

    @Test
    public void warmTapAsksTheMainTabForTheMessagePage() {
        // MainTabActivity at the head of the list marks the app as open: the warm case.
        ZalvoTiaApplication.getInstance().topActivityNames.addFirst("MainTabActivity");
        List<Intent> asked = new ArrayList<>();
        // Records every broadcast with the action that switches main tabs.
        LocalBroadcastManager.getInstance(AppGlobals.appContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                asked.add(intent);
            }
        }, new IntentFilter("act_set_main_tab_position"));
        Intent push = new Intent(AppGlobals.appContext, TransparentPushRoutingActivity.class);
        push.putExtra("customContent", "{\"click_type\":2}");

        TransparentPushRoutingActivity activity =
                Robolectric.buildActivity(TransparentPushRoutingActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first broadcast carries position 2 inside its broadcast_data bundle.
        assertEquals(2, asked.get(0).getBundleExtra("broadcast_data").getInt("position"));
        assertTrue(activity.isFinishing());
        // Cleared so later tests do not see the app as open.
        ZalvoTiaApplication.getInstance().topActivityNames.clear();
    }
}
