/*
 * Feeds an empty Meizu push message to MEIZUPushReceiver.onNotificationClicked and checks, through
 * the Robolectric shadow of the application, that the next started activity is the splash.
 */
package com.ixvavel.sixninexiu.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped Meizu push without self-defined content still opens the app at the splash. */
@RunWith(RobolectricTestRunner.class)
public class MEIZUPushReceiverTest {

    @Test
    public void aTapWithoutContentOpensTheSplash() {
        // The receiver starts activities from the context it is given, so the application is
        // passed in and its shadow records the start.
        Application app = (Application) AppGlobals.appContext;

        new MEIZUPushReceiver().onNotificationClicked(app, new MzPushMessage());

        assertEquals(SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
