package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J128: a tapped vendor push with no app screen open starts the main tab with the push payload. */
@RunWith(RobolectricTestRunner.class)
public class TransparentPushRoutingActivityTest {

    @Test
    public void coldTapOpensTheMainTabWithThePayload() {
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
    }
}
