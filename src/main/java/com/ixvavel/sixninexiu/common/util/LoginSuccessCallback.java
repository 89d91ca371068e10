/*
 * Session listener that hides the gift manager's bottom send control after a user change, but only
 * when a current user exists.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.login.SessionListener;

class LoginSuccessCallback implements SessionListener {
    final RoomGiftManager target;

    LoginSuccessCallback(RoomGiftManager target) {
        this.target = target;
    }

    @Override
    public void onUserChanged() {
        if (AppGlobals.currentUser != null) {
            target.hideBottomSend();
        }
    }
}
