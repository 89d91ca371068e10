/*
 * Lazily created singleton that keeps the current user in AppGlobals.currentUser and persists it
 * through SavedLoginHelper and ConfigPrefs. saveUser records a fresh login: it sets the login and
 * auto-login preferences, reloads the game version list, signs into IM and broadcasts a task
 * refresh. logout clears the global user, the saved user and the preferences. isLoggedIn checks
 * the in-memory user, whereas isChatEnabled and isTeenMode read preferences. Network calls run
 * asynchronously with handlers defined elsewhere.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.tencentim.TxImUikitWrapper;

public class UserSessionManager {
    /**
     * Static flags that logout resets; the preference-backed values are written separately through
     * setLoggedIn and setAutoLogin.
     */
    public static boolean loggedIn = false;
    public static boolean autoLoginFlag = false;

    public final static int MAX_COUNT = 99;

    public static int currentState = -1;

    public static boolean pendingFlag = false;

    private ConfigPrefs settings = null;

    private Context context;

    private boolean isLoginPending = false;

    private static UserSessionManager instance;

    /**
     * Created on first call. Its constructor loads the saved user, so the first call restores the
     * session into AppGlobals.
     */
    public static UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    private UserSessionManager() {
        settings = ConfigPrefs.getInstance();
        context = AppGlobals.appContext;
        AppGlobals.currentUser = SavedLoginHelper.getInstance(context).getUser();
        // The helper is closed after each read or write; saveUser and logout follow the same
        // pattern.
        SavedLoginHelper.getInstance(context).close();
    }

    /**
     * A null user is ignored entirely. An empty or null token selects the save overload that takes
     * no token.
     */
    public void saveUser(UserBase user, String token, String uname, String pwd) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            SavedLoginHelper.getInstance(context).saveUser(user, uname, pwd);
        } else {
            SavedLoginHelper.getInstance(context).saveUser(user, token, uname, pwd);
        }

        // The global user is set before loginIm, which takes the uid from the passed user.
        AppGlobals.currentUser = user;
        SavedLoginHelper.getInstance(context).close();
        setLoggedIn(true);
        // setAutoLogin writes the notification-status preference, the same value that isTeenMode
        // reads back.
        setAutoLogin(true);
        GameCenterHelper.loadVersionList(null);
        TxImUikitWrapper.banCount = 1;
        loginIm(AppGlobals.appContext, String.valueOf(user.getUid()));
        BroadcastHelper.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
    }

    /**
     * Sends the logout request only while a user is in memory. It does not touch local state,
     * which logout clears separately.
     */
    private static void requestLogout() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/auth/loginout",
                new NSRequestParams(), new LogoutResponseHandler());
    }

    static void logoutSilently() {
        requestLogout();
    }

    /**
     * Clears local state only; the server logout request is sent through logoutSilently.
     */
    public void logout() {
        setLoggedIn(false);
        setAutoLogin(false);
        loggedIn = false;
        autoLoginFlag = false;
        AppGlobals.currentUser = null;

        SavedLoginHelper.getInstance(context).getUser();
        SavedLoginHelper.getInstance(context).clearUser();
        SavedLoginHelper.getInstance(context).close();
        ZalvoTiaApplication.resetNotifications();
        settings.clear();
    }

    public void setAutoLogin(boolean flag) {
        settings.setNotificationStatus(flag);
    }

    public void setLoggedIn(boolean flag) {
        settings.setLogin(flag);
    }

    /**
     * Reads the ConfigPrefs login flag, not the in-memory user, so its result can differ from
     * isLoggedIn.
     */
    public boolean isChatEnabled() {
        return settings.isLogin();
    }

    public boolean isTeenMode() {
        return settings.isNotificationStatus();

    }

    /**
     * A null user is ignored. Otherwise the stealth state and due time go to preferences, and the
     * whole user goes to saved storage.
     */
    public void updateUser(UserBase user) {
        if (user != null) {
            AppGlobals.currentUser = user;
             /**
             * 设置开启/关闭隐身标志
             */
            settings.setStealthState(user.getStealthState());
            /**
             * 设置隐身到期时间
             */
            settings.setStealthDueTime(user.getStealthDueTime());
            SavedLoginHelper.getInstance(context).updateUser(user);
        }
    }

    /** Whether the main tab page is showing. */
    private boolean mainTabShowing;

    public void setMainTabShowing(boolean showing) {
        mainTabShowing = showing;
    }

    /**
     * Requires a current user: with none, setToken throws NullPointerException.
     */
    public void updateToken(String token) {
        LogUtil2.c("token updated");
        AppGlobals.currentUser.setToken(token);
        SavedLoginHelper.getInstance(context).updateUser(AppGlobals.currentUser);
    }

    public boolean isPhoneBound() {
        return hasPhone();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {

        return AppGlobals.currentUser != null;
    }

    /**
     * Returns false when no user is present, so it is not the inverse of hasPhone; both return
     * false when logged out.
     */
    public boolean lacksPhone() {
        UserBase data = AppGlobals.currentUser;
        if (data == null) {
            return false;
        }
        return TextUtils.isEmpty(data.getPhone());
    }

    public boolean isPending() {
        return isLoginPending;
    }

    public void setPending(boolean pending) {
        isLoginPending = pending;
    }

    public static void loginIm(Context context, String uid) {
        loginIm(context, uid, true);
    }

    /**
     * Fetches the IM user signature asynchronously. The uid, show flag and context are handed to
     * UserSignHandler, which handles the response.
     */
    public static void loginIm(final Context context, String uid, boolean show) {
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/tcmsg/tim/getUserSig", null,
                new UserSignHandler(uid, show, context));
    }

    /**
     * Re-stores the in-memory user's stealth fields and saved copy from the same object, which
     * picks up fields changed in place.
     */
    public void refreshCurrentUser() {
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            updateUser(user);
        }
    }

    public void refreshUserInfo() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Runs only when a user is present; the response is handled by
        // SessionUserInfoResponseHandler, which receives this manager.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/user/getuserinfo", new NSRequestParams(),
                new SessionUserInfoResponseHandler(this));
    }

    /**
     * The settings page has its reminder handled: the logged-in user has bound a phone.
     */
    public boolean hasSettingRemind() {
        return hasPhone();
    }

    public boolean hasPhone() {
        UserBase user = AppGlobals.currentUser;
        return user != null && !TextUtils.isEmpty(user.getPhone());
    }

}
