/*
 * On a session change, refreshes the user info views only when the user is logged in and a current
 * user object exists; otherwise it shows the logged-out state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.login.SessionListener;

class LoginStateListener implements SessionListener {
    final PersonalCenterFragment fragment;

    LoginStateListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserChanged() {
        if (UserSessionManager.loggedIn && AppGlobals.currentUser != null) {
            fragment.refreshUserInfoViews();
        } else {
            fragment.resetLoggedOutView();
        }
    }
}
