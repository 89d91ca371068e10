/*
 * Exercises UserSessionManager against a fake API. saveUser logs the user in, keeps them in
 * SavedLoginHelper and requests an IM signature, and logout clears all of it. A ban answer to the
 * signature request shows the ban dialog; with a saved session, it also calls the server's logout
 * and clears the user locally.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Session kept for auto-login, IM login and ban notice; log out. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    /**
     * An answer with code 5201 and the account's details, used as the refusal of the signature
     * request.
     */
    private static final String BANNED = "{\"code\":5201,\"data\":{\"is_register\":0,\"msg\":\"违规发言\","
            + "\"uid\":\"4004\",\"accountid\":\"4004\",\"nickname\":\"Bob\",\"removeTm\":\"2030-01-01\"}}";

    private HallFakeApi api;
    private UserSessionManager session;

    @Before
    public void setUp() {
        // currentUser and pendingFlag are static and would carry over between tests, so each test
        // starts from none.
        AppGlobals.currentUser = null;
        UserSessionManager.pendingFlag = false;
        api = HallFakeApi.install().otherwise("").synchronous();
        session = UserSessionManager.getInstance();
    }

    private UserBase user() {
        UserBase user = new UserBase();
        user.setUid(4004);
        user.setNickname("Bob");
        user.setToken("tk4");
        return user;
    }

    @Test
    public void aSavedLoginIsKeptForTheNextStartAndLogsInToIm() {
        // Saving the session also sets off the IM signature request checked at the end.
        session.saveUser(user(), "", "", "zalvotia");

        assertTrue(session.isLoggedIn());
        assertTrue(session.isChatEnabled());
        UserBase saved = SavedLoginHelper.getInstance(AppGlobals.appContext).getUser();
        assertEquals(4004L, saved.getUid());
        assertEquals("tk4", saved.getToken());
        // The signature is fetched with GET.
        assertEquals("GET", api.find("/tcmsg/tim/getUserSig").method);
    }

    @Test
    public void logoutClearsTheUserTheSavedLoginAndTheFlags() {
        session.saveUser(user(), "", "", "zalvotia");
        session.logout();

        assertNull(AppGlobals.currentUser);
        assertFalse(session.isLoggedIn());
        assertFalse(session.isChatEnabled());
        // The saved login is gone too, so the next start has nothing to log in with.
        assertNull(SavedLoginHelper.getInstance(AppGlobals.appContext).getUser());
    }

    @Test
    public void aBannedAccountSeesTheBanNoticeWhenItsImLoginIsRefused() {
        api.reply("/tcmsg/tim/getUserSig", BANNED);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.loginIm(splash, "4004");
        // Runs the posted ban handling before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog ban = ShadowDialog.getLatestDialog();
        assertTrue(ban.isShowing());
        assertEquals("封禁提示", ((TextView) ban.findViewById(R.id.ban_tv_toptitle)).getText().toString());
    }

    @Test
    public void aSecondBanAnswerLogsTheAccountOutOnTheServerAndHere() {
        api.reply("/tcmsg/tim/getUserSig", BANNED).reply("/auth/loginout", "{\"code\":200}");
        // Unlike the dialog test, a session is saved first, so the ban answer has a login to undo.
        session.saveUser(user(), "", "", "zalvotia");
        UserSessionManager.loginIm(AppGlobals.appContext, "4004");
        shadowOf(Looper.getMainLooper()).idle();

        // Looks up the logout request that the ban answer should have caused.
        api.find("/auth/loginout");
        assertNull(AppGlobals.currentUser);
        assertNull(SavedLoginHelper.getInstance(AppGlobals.appContext).getUser());
    }
}
