/*
 * Opens the rule dialog over a bare Activity with a rule URL and a title, then idles the looper.
 * It checks the title text, the last URL handed to the WebView, that JavaScript is on, and that
 * the close icon dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Room rules: the rank-rule button of the room lists opens the rule page in a bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class WebRuleDialogTest {

    @Test
    public void showsTheRulePageUnderItsTitleAndClosesByTheIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The trailing "?" is part of the expected value, because getLastLoadedUrl is compared for
        // exact equality.
        String url = "https://www.showhall.example/mobileapp/rankrule.html?";

        WebRuleDialog dialog = new WebRuleDialog(activity, url, "榜单规则说明");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("榜单规则说明", ((TextView) dialog.findViewById(R.id.tv_rule_title)).getText().toString());
        WebView web = dialog.findViewById(R.id.webView);
        // Robolectric's WebView shadow records loadUrl calls without fetching anything, so this
        // checks the URL handed over, not a loaded page.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        dialog.findViewById(R.id.iv_rule_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
