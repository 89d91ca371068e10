/*
 * Handler that passes MSG_TIME messages to MBLiveMoreDialog.updateTime on the thread whose Looper
 * was current when it was built, and ignores all other codes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class TimeUpdateHandler extends Handler {

    final MBLiveMoreDialog dialog;

    TimeUpdateHandler(MBLiveMoreDialog dialogIn) {
        super();
        this.dialog = dialogIn;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == MBLiveMoreDialog.MSG_TIME) {
            dialog.updateTime();
        }
    }
}
