/*
 * Checks PrivacyWebActivity, the web page the login screens use for the agreement and the privacy
 * policy. The first test opens it through the companion start helper, then checks the title, the
 * loaded url, JavaScript and how the WebViewClient handles links. The second builds the page from
 * a hand-made intent and closes it with the left button.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screens open the user agreement / privacy policy in PrivacyWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    /**
     * The page must load this exact url.
     */
    private static final String AGREEMENT = "https://www.liveapp.example/activity/activity_agreement_voice/agreement_16";

    @Test
    public void agreementPageShowsTitleLoadsUrlAndClosesOnAppLink() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the title shown on the bar and the url to load.
        PrivacyWebActivity.Companion.start(login, "用户注册协议", AGREEMENT);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), started.getComponent().getClassName());

        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, started).setup().get();
        assertEquals("用户注册协议", ((TextView) page.findViewById(R.id.url_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last url loaded, which must be the one passed
        // in.
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // An ordinary link stays in the page; the app's own scheme closes it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.liveapp.example/other"));
        assertFalse(page.isFinishing());
        // Returning true takes the link away from the WebView, and the page also finishes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zalvotia://close"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyWithoutHistoryClosesThePage() {
        // Built by hand with title and url extras, without the start helper.
        Intent intent = new Intent().putExtra("title", "隐私政策").putExtra("url", AGREEMENT);
        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        // A fresh page has no history, so the left button finishes it.
        page.findViewById(R.id.left_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
