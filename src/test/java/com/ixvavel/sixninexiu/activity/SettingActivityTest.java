/*
 * Drives a logout end to end under Robolectric. A saved session first logs in to the IM SDK, and
 * the main tabs open on the profile tab. The test then taps the settings page's logout button. The
 * checks confirm that the logout request carried the saved token, and that the IM login user, the
 * global user and the saved login are all cleared. They also confirm that the main tabs switched
 * back to the login entry. The main activity stays alive behind the settings page, so its views
 * show how the shared session state changed.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log out from the settings page: the server is told (/auth/loginout), IM and the saved login end, the main tabs show the login entry and 我的 shows 登录/注册. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {

    @Test
    public void logOutTellsTheServerAndShowsTheLoginEntry() {
        // Any path without its own reply gets an empty body. The signature reply lets the IM
        // login, which saving a user sets off, complete.
        HallFakeApi api = HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}")
                .reply("/auth/loginout", "{\"code\":200}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // Waits until IM reports uid 7001 as logged in before opening the tabs, so the logout
        // later has an IM session to end.
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Child 4 of the bottom bar leads to the logged-in layout. That layout must be seen shown
        // before logout, so the later check that it is hidden means something.
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(4));
        assertTrue(HallFakeApi.await(() -> main.findViewById(R.id.ll_logined_layout).isShown()));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Touch.tap(settings.findViewById(R.id.tv_setting_logout));
        // This wait's result is not asserted. The separate checks below show which part of the
        // logout did not happen.
        HallFakeApi.await(() -> main.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);

        assertEquals("tk-7001", api.find("/auth/loginout").params.get("token"));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertNull(AppGlobals.currentUser);
        assertNull(SavedLoginHelper.getInstance(AppGlobals.appContext).getUser());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertTrue(main.findViewById(R.id.tvLoginRegister).isShown()); // 我的 shows 登录/注册
        assertFalse(main.findViewById(R.id.ll_logined_layout).isShown());
    }
}
