/*
 * Covers LoginEntryActivity's consent gate and its exits. Each test sets the stored privacy flag
 * through open, builds the page, and checks which activity it starts next and whether it finishes.
 * The AppConfig flag outlives a test, so forgetTheConsent clears it after each one.
 * ZalvoTiaApplication.thirdPartySdkInitialized is also static, and the tests that assert on it
 * reset it first. The registration test follows the whole chain entry → LoginActivity →
 * RegisterActivity, then hands the register page's result back to the entry with receiveResult.
 */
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
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Privacy consent gate and guest entry on the login entry screen; registration from it. */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryActivityTest {

    @After
    public void forgetTheConsent() {
        // Without this, a test that ticks consent would leave later tests starting with the box
        // already checked.
        AppConfig.getInstance().setPrivacyProtoclAgree(false);
    }

    /**
     * The flag must be set before the activity is built, because the page reads it during setup.
     * Idling afterwards runs any work the page posted.
     */
    private LoginEntryActivity open(boolean agreedBefore) {
        AppConfig.getInstance().setPrivacyProtoclAgree(agreedBefore);
        LoginEntryActivity page = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void withoutConsentLoginIsBlockedAndNoSdkIsStarted() {
        // Cleared first so the final assertion shows that this page did not start the SDKs.
        ZalvoTiaApplication.thirdPartySdkInitialized = false;
        LoginEntryActivity page = open(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearPrivacy).getVisibility());
        assertFalse(((CheckBox) page.findViewById(R.id.cb_proctocol)).isChecked());

        // A login exit is tried while consent is not given; the only expected result is the policy
        // toast.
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
        // The account login page is told where it came from through the extra "from" = 1.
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

    @Test
    public void consentGivenOnceIsRememberedAndTheVisitorEntersTheMainTabs() {
        ZalvoTiaApplication.thirdPartySdkInitialized = false;
        LoginEntryActivity first = open(false);
        ((CheckBox) first.findViewById(R.id.cb_proctocol)).setChecked(true);
        first.findViewById(R.id.btn_onekey_login).performClick();

        HallFakeApi.forgetLastTap();
        // Built without open, so the checkbox state can only come from the consent stored by the
        // first page's click.
        LoginEntryActivity next = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        assertTrue(((CheckBox) next.findViewById(R.id.cb_proctocol)).isChecked());
        // With consent remembered, this exit must reach the main tabs.
        next.findViewById(R.id.lv_youke).performClick();

        Intent main = shadowOf(next).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aFinishedRegistrationEndsOnTheMainTabs() {
        // The fake answers register with uid 1002, which the test expects as the new current user.
        HallFakeApi api = HallFakeApi.install().otherwise("").synchronous().reply("/oAuth/regLogin/register",
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":1002,\"accountname\":\"13700000002\",\"token\":\"tk2\"}}");
        LoginEntryActivity entry = open(true);
        entry.findViewById(R.id.btn_onekey_login).performClick();
        Intent toLogin = shadowOf(entry).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_proctocol)).setChecked(true);
        login.findViewById(R.id.quick_regist).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        // The login page closes as it opens registration, which is why its result must be
        // forwarded.
        assertTrue(login.isFinishing());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.et_form_phone)).setText("13700000002");
        ((EditText) register.findViewById(R.id.et_form_code)).setText("123456");
        ((EditText) register.findViewById(R.id.et_form_password)).setText("secret123");
        register.findViewById(R.id.bt_form_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13700000002", api.find("/oAuth/regLogin/register").params.get("accountname"));
        assertEquals(1002L, AppGlobals.currentUser.getUid());
        assertTrue(register.isFinishing());

        // The login page closed as registration opened, so the result goes on to the entry.
        assertTrue((toRegister.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // Replays what would arrive at the entry for its login request: the register page's result
        // code and data.
        shadowOf(entry).receiveResult(toLogin, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aOneKeyLoginEndsOnTheMainTabsAndClosesTheEntry() {
        LoginEntryActivity page = open(true);

        // An empty UserBase is enough, because the test only checks that success leads to the main
        // tabs and closes the entry.
        page.gotoSuccess(new UserBase());

        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
