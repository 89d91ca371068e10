/*
 * Performs the IM login retry: message 6 starts a new login with the user id and signature stored
 * on the wrapper, and other messages are ignored.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.os.Handler;
import android.os.Message;

class ImLoginRetryHandler extends Handler {
    final TxImUikitWrapper imManager;

    ImLoginRetryHandler(TxImUikitWrapper imManager) {
        this.imManager = imManager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6) {
            imManager.login(imManager.userId, imManager.userSig);
        }
    }
}
