/*
 * Runs PK timer work on the thread whose Looper was current when the handler was created.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PkCountdownHandler extends Handler {
    final PkPanel pkHelper;

    PkCountdownHandler(PkPanel pkHelper) {
        this.pkHelper = pkHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message what 1 advances the PK countdown by one tick, and what 2 hides blackListBg. Any
        // other what is ignored.
        switch (msg.what) {
            case 1:
                pkHelper.tickTimer();
                break;

            case 2:
                // INVISIBLE keeps the background's layout space.
                VisibilityUtils.setVisibility2(pkHelper.blackListBg, View.INVISIBLE);
                break;
        }
    }
}
