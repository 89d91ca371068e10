/*
 * Checks the prompt an anchor gets about notifications after coming back from the sign page. The
 * test logs in an anchor with a fake network, turns notifications off, builds MainTabActivity, and
 * feeds it the sign page's result. It then checks that the question sits above the 同意 button
 * inside the panel and that the window fits a 1280 px screen. Tapping 同意 must open the app's
 * notification settings and close the prompt.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyAnchorDialog;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Back from the sign page with notifications off, an anchor is asked to turn them on; 同意 opens the app's notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabActivityPushPromptTest {

    @Test
    public void theAnchorsPromptAsksForNotificationsAndItsAgreeOpensTheirSettings() {
        // Every request other than getUserSig gets an empty body, so the tab's other start-up
        // calls do not break the run.
        HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}");
        // The saved user below goes through UserSessionManager, so it is set as the app's settings
        // store first.
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        // is_anchor 1 makes this user an anchor.
        me.setIs_anchor(1);
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // Sets the stored last push time to 0 before the tab opens.
        AppConfig.getInstance().setLastPushTime(0);
        // Robolectric's notification manager reports notifications as off, which is the state the
        // prompt is for.
        shadowOf((NotificationManager) AppGlobals.appContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        // Feeds the tab the sign page's request code with result 0 and no data.
        shadowOf(main).callOnActivityResult(MainTabActivity.SIGN_START_RESULT, 0, null);
        // Runs the main looper so any dialog posted from the result handler is shown before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PushNotifyAnchorDialog);
        View panel = prompt.findViewById(R.id.rl_root);
        ArrayList<View> asks = new ArrayList<>();
        // Exactly one view in the panel must hold the question text.
        panel.findViewsWithText(asks, "是否打开本应用的通知", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, asks.size());
        View agree = prompt.findViewById(R.id.dialog_btn_agree);
        Rect ask = new Rect();
        Rect agreeAt = new Rect();
        asks.get(0).getGlobalVisibleRect(ask);
        agree.getGlobalVisibleRect(agreeAt);
        View window = prompt.getWindow().getDecorView();
        // At xhdpi, 640dp is 1280 px, so a window taller than 1280 px would overflow the screen of
        // this config.
        assertTrue("question " + ask + " then 同意 " + agreeAt + " in a window " + window.getHeight() + " high",
                ask.bottom <= agreeAt.top && agreeAt.bottom <= panel.getBottom() && window.getHeight() <= 1280);
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) ;

        // The loop above cleared the activities started earlier, so the next started activity read
        // below is the one the tap causes.
        Touch.tap(Touch.wordOn(agree, "同意"));

        // The agree tap must start the app notification settings action and close the prompt.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main.getApplication()).getNextStartedActivity().getAction());
        assertFalse(prompt.isShowing());
    }
}
