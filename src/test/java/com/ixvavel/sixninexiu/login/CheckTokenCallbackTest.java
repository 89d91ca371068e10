/*
 * Feeds hand-built OkHttp responses straight into CheckTokenCallback.onResponse and checks where
 * the token ends up. setUp stores a user with "old-token" through UserSessionManager, and the
 * assertions read it back via AppGlobals.currentUser and SavedLoginHelper. answer wraps any body
 * in a 200 response, so only the body's content decides the outcome.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token check the splash and main tabs run (LoginErrorHandler.checkToken) stores a renewed token. */
@RunWith(RobolectricTestRunner.class)
public class CheckTokenCallbackTest {

    @Before
    public void setUp() {
        // The fake answers unmatched paths with an empty body and runs synchronously, so no
        // request reaches a real network.
        HallFakeApi.install().otherwise("").synchronous();
        UserBase user = new UserBase();
        user.setUid(6006);
        user.setToken("old-token");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        ZalvoTiaApplication.appSettings.saveUser(user, "", "", "zalvotia");
    }

    private void answer(String json) throws Exception {
        Response response = new Response.Builder()
                .request(new Request.Builder().url("https://api.showlive.example/user/getuserinfo").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        // The call argument is null; the callback is given only the response.
        new CheckTokenCallback(new LoginErrorHandler()).onResponse(null, response);
    }

    @Test
    public void aRenewedTokenReplacesTheStoredOne() throws Exception {
        // A reply with code 200 and a data.token is the case that must replace the stored token,
        // both in memory and in the saved login.
        answer("{\"code\":200,\"data\":{\"token\":\"new-token\"}}");
        assertEquals("new-token", AppGlobals.currentUser.getToken());
        assertEquals("new-token", SavedLoginHelper.getInstance(AppGlobals.appContext).getUser().getToken());
    }

    @Test
    public void anAnswerWithoutTokenOrNotJsonKeepsTheOldOne() throws Exception {
        // A non-200 code with no token, and a body that is not JSON at all, must both leave
        // "old-token" in place.
        answer("{\"code\":4101,\"data\":{}}");
        answer("<html>busy</html>");
        assertEquals("old-token", AppGlobals.currentUser.getToken());
    }
}
