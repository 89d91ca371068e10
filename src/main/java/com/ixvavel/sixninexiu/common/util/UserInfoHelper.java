package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * The signed-in user, as the store screens ask for it.
 */
public class UserInfoHelper {

    private static final UserInfoHelper ME = new UserInfoHelper();

    public static UserInfoHelper me() {
        return ME;
    }

    /** True while a user is logged in. */
    public boolean isSignIn(Context context) {
        return AppGlobals.currentUser != null;
    }
}
