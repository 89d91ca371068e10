package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J02 privacy consent gate and J08 guest entry on the login entry screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryActivityTest {

    private LoginEntryActivity open(boolean agreedBefore) {
        AppConfig.getInstance().setPrivacyProtoclAgree(agreedBefore);
        LoginEntryActivity page = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void withoutConsentLoginIsBlockedAndNoSdkIsStarted() {
        ZalvoTiaApplication.thirdPartySdkInitialized = false;
        LoginEntryActivity page = open(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearPrivacy).getVisibility());
        assertFalse(((CheckBox) page.findViewById(R.id.cb_proctocol)).isChecked());

        page.findViewById(R.id.tv_other_login).performClick();

        assertEquals(page.getString(R.string.app_privacy_policy_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(ZalvoTiaApplication.thirdPartySdkInitialized);
    }

    @Test
    public void tickingConsentOpensAccountLogin() {
        LoginEntryActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_proctocol)).setChecked(true);

        page.findViewById(R.id.btn_onekey_login).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
    }

    @Test
    public void guestGoesStraightToTheMainTabs() {
        LoginEntryActivity page = open(true);

        page.findViewById(R.id.tv_go_main).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
