/*
 * Routes messages to the ActionHandler host's countdown: what 1 starts it, 2 pauses it, 3 stops
 * it, and any other value is ignored. Each call runs on the thread of this Handler's looper.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class CountdownHandler extends Handler {
    final ActionHandler host;

    CountdownHandler(ActionHandler host) {
        this.host = host;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                host.startCountdown();
                break;
            case 2:
                host.pauseCountdown();
                break;
            case 3:
                host.stopCountdown();
                break;
            default:
                break;
        }
    }
}
