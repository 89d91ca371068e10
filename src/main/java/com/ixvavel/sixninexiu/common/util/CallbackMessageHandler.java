/*
 * Handler tied to a UserCardManager held in host; handleMessage acts on no message codes itself
 * and passes every message to the base Handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

class CallbackMessageHandler extends Handler {
    final UserCardManager host;

    CallbackMessageHandler(UserCardManager userCardManager) {
        host = userCardManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
        super.handleMessage(msg);
    }
}
