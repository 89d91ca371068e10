package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the team PK ticks on the main thread: 1 the stop time, 2 the first object dialog, 3 the
 * second one.
 */
class TeamPkHandler extends Handler {
    final ActionHandler owner;

    TeamPkHandler(ActionHandler owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.tickStopTime();
                break;
            case 2:
                owner.tickFirstCountdown();
                break;
            case 3:
                owner.tickSecondCountdown();
                break;
            default:
                break;
        }
    }
}
