/*
 * Timer task that asks its MicHeartBeatManager to upload device info on each scheduled tick.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

public final class TickerTask extends TimerTask {
    final MicHeartBeatManager owner;

    TickerTask(MicHeartBeatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.uploadDeviceInfo();
    }
}
