/*
 * Exercises LoginActivity against HallFakeApi. A test registers a canned reply per path, types
 * into the page's fields, clicks, and then reads back the recorded request and the app state. A
 * successful login is checked end to end: the request's encrypted password, the stored session,
 * the saved password and the activity result. A server refusal, the local length check and the
 * forgot-password flow through AccountBindPhoneActivity are checked too. The fake is installed
 * afresh before each test with an empty default reply and synchronous delivery.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountAESUtil;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import java.net.URLDecoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account + password login on LoginActivity (/oAuth/regLogin/login); its forgot-password page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HallFakeApi api;

    @Before
    public void setUp() {
        // currentUser is static, so a user left by an earlier test would hide a failure in the
        // logged-out assertions.
        AppGlobals.currentUser = null;
        api = HallFakeApi.install().otherwise("").synchronous();
    }

    /**
     * Ticks the protocol checkbox, fills both fields and clicks login. It then idles the main
     * looper so callbacks posted by the reply have run before the caller asserts.
     */
    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_proctocol)).setChecked(true);
        ((EditText) page.findViewById(R.id.login_account)).setText(account);
        ((EditText) page.findViewById(R.id.login_password)).setText(password);
        page.findViewById(R.id.login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void loginSendsTheEncryptedPasswordAndOpensTheSession() throws Exception {
        api.reply("/oAuth/regLogin/login", "{\"code\":200,\"message\":\"ok\",\"data\":"
                + "{\"uid\":1001,\"accountname\":\"tester01\",\"nickname\":\"Tom\",\"token\":\"tk1\"}}");
        LoginActivity page = typeAndLogin("tester01", "secret123");

        HallFakeApi.Sent login = api.find("/oAuth/regLogin/login");
        assertEquals("POST", login.method);
        assertEquals("tester01", login.params.get("accountname"));
        // The wire value is URL-encoded; decoding it and then decrypting with AccountAESUtil must
        // give back the typed password.
        assertEquals("secret123", AccountAESUtil.decrypt(URLDecoder.decode(login.params.get("enpassword"), "UTF-8")));
        // Checks that the plain password is not sent under any other parameter either.
        assertFalse(login.params.containsValue("secret123"));

        assertEquals(1001L, AppGlobals.currentUser.getUid());
        assertEquals("tk1", AppGlobals.currentUser.getToken());
        assertEquals("secret123", SavedLoginHelper.getInstance(page).getPassword());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // A successful login finishes the page with result code 20 for whoever started it.
        assertEquals(20, shadowOf(page).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        api.reply("/oAuth/regLogin/login", "{\"code\":4114,\"message\":\"账号或密码错误\"}");
        LoginActivity page = typeAndLogin("tester01", "wrongpass");

        assertNull(AppGlobals.currentUser);
        assertFalse(page.isFinishing());
        // The toast joins the server's code and message in a fixed format, here 4114 and the
        // message from the reply.
        assertEquals("错误码 ：4114   错误信息 = 账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheResetAndReturnsToTheLoginPage() throws Exception {
        api.reply("/oAuth/regLogin/resetPassword", "{\"code\":200,\"message\":\"ok\"}");
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_proctocol)).setChecked(true);
        page.findViewById(R.id.find_password).performClick();
        // The forgot-password link must open AccountBindPhoneActivity, which the test then drives
        // itself.
        android.content.Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountBindPhoneActivity.class.getName(), next.getComponent().getClassName());

        AccountBindPhoneActivity reset = Robolectric.buildActivity(AccountBindPhoneActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.et_form_phone)).setText("13700000003");
        ((EditText) reset.findViewById(R.id.et_form_code)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_form_password)).setText("newpass99");
        reset.findViewById(R.id.bt_form_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        HallFakeApi.Sent sent = api.find("/oAuth/regLogin/resetPassword");
        assertEquals("13700000003", sent.params.get("mobile"));
        assertEquals("654321", sent.params.get("code"));
        // The new password travels encrypted the same way as on login.
        assertEquals("newpass99", AccountAESUtil.decrypt(URLDecoder.decode(sent.params.get("enpassword"), "UTF-8")));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void tooShortAccountIsRefusedBeforeAnyRequest() {
        // "abc" is too short, so the page must refuse it locally with the 4126 message and finish
        // nothing.
        LoginActivity page = typeAndLogin("abc", "secret123");

        assertTrue(api.to("/oAuth/regLogin/login").isEmpty()); // a request of an earlier test's thread may still land here
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.ERROR_CODE_4126), ShadowToast.getTextOfLatestToast());
    }
}
