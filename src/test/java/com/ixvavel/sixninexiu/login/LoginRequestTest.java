/*
 * Calls LoginRequest's static request methods directly and records every callback outcome as a
 * string in results. Each test can then compare the exact sequence and count of outcomes.
 * HallFakeApi supplies one canned reply per path and records what was sent, so a test can check
 * the method and parameters. The main looper is idled after calls whose outcome is posted to it. A
 * login is checked through the static AppGlobals.currentUser, which setUp clears.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountAESUtil;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register, find password, third-party and one-key requests of LoginRequest. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    /**
     * A 200 reply with uid 2002, the uid each successful login test expects to find as the current
     * user.
     */
    private static final String USER = "{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":2002,\"nickname\":\"Ann\",\"token\":\"tk2\"}}";

    private final List<String> results = new ArrayList<>();
    private final LoginRequest.LoginCallback callback = new LoginRequest.LoginCallback() {
        // A String payload is kept as it is and any other object is shown as "user". So the sms
        // step reads "success:200" and a login reads "success:user".
        @Override public void success(Object object) { results.add("success:" + (object instanceof String ? object : "user")); }
        @Override public void neterror(int errorcode, String errormsg) { results.add("neterror:" + errorcode + ":" + errormsg); }
        @Override public void error(int errorcode) { results.add("error:" + errorcode); }
    };
    private HallFakeApi api;
    private Activity activity;

    @Before
    public void setUp() {
        AppGlobals.currentUser = null;
        api = HallFakeApi.install().otherwise("").synchronous();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registerAsksForTheSmsCodeThenCreatesTheAccountAndLogsIn() throws Exception {
        // reply returns the fake, so both paths are set up before the two calls.
        api.reply("/message/msgRegistSend", "{\"code\":200,\"message\":\"ok\"}").reply("/oAuth/regLogin/register", USER);
        LoginRequest.sendAuthCode("", LoginRequest.AuthCodeType.REGISTER, "13800000000", callback);
        LoginRequest.registerAccount(activity, "13800000000", "secret123", "654321", callback);
        shadowOf(Looper.getMainLooper()).idle();

        HallFakeApi.Sent sms = api.find("/message/msgRegistSend");
        // The register sms code goes out as GET, while the find-password code in the next test
        // goes out as POST.
        assertEquals("GET", sms.method);
        assertEquals("13800000000", sms.params.get("mobile"));
        HallFakeApi.Sent register = api.find("/oAuth/regLogin/register");
        assertEquals("POST", register.method);
        assertEquals("13800000000", register.params.get("accountname"));
        // The sms code is sent under the name icode.
        assertEquals("654321", register.params.get("icode"));
        assertEquals("secret123", AccountAESUtil.decrypt(URLDecoder.decode(register.params.get("enpassword"), "UTF-8")));
        // Exactly two outcomes, in order: the sms step first, then the login.
        assertEquals(List.of("success:200", "success:user"), results);
        assertEquals(2002L, AppGlobals.currentUser.getUid());
    }

    @Test
    public void findPasswordCodeIsPostedAndAServerRefusalReachesTheCaller() {
        api.reply("/message/msgFindPwdSend", "{\"code\":4120,\"message\":\"手机号未注册\"}");
        LoginRequest.sendAuthCode("captcha-token", LoginRequest.AuthCodeType.FIND, "13900000000", callback);

        HallFakeApi.Sent sent = api.find("/message/msgFindPwdSend");
        assertEquals("POST", sent.method);
        assertEquals("13900000000", sent.params.get("mobile"));
        // The first argument of sendAuthCode is sent as validate.
        assertEquals("captcha-token", sent.params.get("validate"));
        // A non-200 reply reaches neterror with the server's code and message, and nothing else is
        // reported.
        assertEquals(List.of("neterror:4120:手机号未注册"), results);
    }

    @Test
    public void thirdPartyLoginSendsTheOpenIdAndLogsIn() {
        api.reply("/oAuth/thirdLogin", USER);
        // Open id, access token, union id and platform name must each arrive under their own
        // parameter name.
        LoginRequest.thirdPartyLogin(activity, "openid-1", "access-1", "union-1", "weixin", "", callback, null);
        shadowOf(Looper.getMainLooper()).idle();

        HallFakeApi.Sent sent = api.find("/oAuth/thirdLogin");
        assertEquals("openid-1", sent.params.get("openid"));
        assertEquals("access-1", sent.params.get("accesstoken"));
        assertEquals("union-1", sent.params.get("unionid"));
        assertEquals("weixin", sent.params.get("source"));
        assertEquals(List.of("success:user"), results);
        assertEquals(2002L, AppGlobals.currentUser.getUid());
    }

    @Test
    public void oneKeyRegisterSignsTheRandomNicknameAndLogsIn() {
        api.reply("/index.php/auth/oneKeyRegist", USER);
        LoginRequest.oneKeyRegister(activity, "用户小明", "https://img.example/a.png", callback);
        shadowOf(Looper.getMainLooper()).idle();

        HallFakeApi.Sent sent = api.find("/index.php/auth/oneKeyRegist");
        assertEquals("GET", sent.method);
        assertEquals("https://img.example/a.png", sent.params.get("headimage"));
        // Only the sign's form is checked: ten upper-case hex characters.
        assertTrue(sent.params.get("sign").matches("[0-9A-F]{10}"));
        assertEquals(List.of("success:user"), results);
        assertEquals(2002L, AppGlobals.currentUser.getUid());
    }

    @Test
    public void bannedAccountIsReportedAndNotLoggedIn() {
        api.reply("/oAuth/regLogin/register", "{\"code\":5201,\"message\":\"banned\",\"data\":"
                + "{\"is_register\":0,\"msg\":\"违规\",\"uid\":\"7\",\"accountid\":\"7\",\"nickname\":\"x\",\"removeTm\":\"\"}}");
        LoginRequest.registerAccount(activity, "13800000000", "secret123", "654321", callback);
        shadowOf(Looper.getMainLooper()).idle();

        // The ban must surface only as error 5201 and must not create a session.
        assertEquals(List.of("error:5201"), results);
        assertNull(AppGlobals.currentUser);
    }

    @Test
    public void anEmptyPasswordLoginReplyIsReportedOnce() {
        api.reply("/oAuth/regLogin/login", "");
        LoginRequest.loginWithPassword(activity, "13800000000", "secret123", callback);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty body yields a single error 4400 and no second report.
        assertEquals(List.of("error:4400"), results);
        assertNull(AppGlobals.currentUser);
    }
}
