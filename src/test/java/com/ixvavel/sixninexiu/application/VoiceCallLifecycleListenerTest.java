/*
 * Tests NSActivityLifecycleCallbacks joined to VoiceCallLifecycleListener on the Robolectric
 * application. Stopping the only visible activity is expected to set
 * VoiceCallWindowManager.mIsSwitchDesktop and ZalvoTiaApplication.isLaunched, and bringing it back
 * is expected to clear both. The second test registers the callbacks only after a splash has
 * started, then starts a home page before the splash stops, and expects the app to still count as
 * in front.
 */
package com.ixvavel.sixninexiu.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Voice-call float: leaving the app marks the call window as switched to the desktop, coming back clears it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallLifecycleListenerTest {

    @Test
    public void backgroundAndForegroundFollowTheLastVisibleActivity() {
        // As ZalvoTiaApplication.init joins them.
        NSActivityLifecycleCallbacks callbacks = new NSActivityLifecycleCallbacks();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);
        callbacks.setOnAppStatusListener(new VoiceCallLifecycleListener(ZalvoTiaApplication.getInstance()));

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(VoiceCallWindowManager.mIsSwitchDesktop);

        // Pausing and stopping the last visible activity is what the callbacks report as going to
        // the background.
        screen.pause().stop();
        assertTrue(VoiceCallWindowManager.mIsSwitchDesktop);
        assertTrue(ZalvoTiaApplication.isLaunched);

        // Restart, start and resume is the path an activity takes back from stopped.
        screen.restart().start().resume();
        assertFalse(VoiceCallWindowManager.mIsSwitchDesktop);
        assertFalse(ZalvoTiaApplication.isLaunched);
    }

    /** The splash, started before the callbacks are joined, stops after the home page starts: the app stays in front. */
    @Test
    public void theSplashStoppingBehindTheNextPageLeavesTheAppInFront() {
        // The splash is already resumed before the callbacks exist, so they never see it start.
        ActivityController<Activity> splash = Robolectric.buildActivity(Activity.class).setup();
        NSActivityLifecycleCallbacks callbacks = new NSActivityLifecycleCallbacks();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);
        callbacks.setOnAppStatusListener(new VoiceCallLifecycleListener(ZalvoTiaApplication.getInstance()));

        splash.pause();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        // Home is already started when the splash stops, so a visible page remains and both flags
        // stay false.
        splash.stop().destroy();
        assertFalse(VoiceCallWindowManager.mIsSwitchDesktop);
        assertFalse(ZalvoTiaApplication.isLaunched);

        // Stopping home, the one page the callbacks saw start, is what sends the app to the
        // background.
        home.pause().stop();
        assertTrue(VoiceCallWindowManager.mIsSwitchDesktop);
    }
}
