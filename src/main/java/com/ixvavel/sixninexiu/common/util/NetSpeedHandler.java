/*
 * Handler that, on each message, reads the received bytes for the monitor's uid, shows the change
 * since the last reading and posts message 0 to monitor.handler 1000 ms later.
 */
package com.ixvavel.sixninexiu.common.util;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.R;

class NetSpeedHandler extends Handler {
    final NetSpeedMonitor monitor;

    NetSpeedHandler(NetSpeedMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        monitor.lastRxBytes = monitor.currentRxBytes;
        monitor.currentRxBytes = TrafficStats.getUidRxBytes(monitor.uid);
        // Integer division to KB: a 204800-byte change shows as 200.
        monitor.speedView.setText(monitor.context.getResources().getString(R.string.net_speed,
                Long.valueOf((monitor.currentRxBytes - monitor.lastRxBytes) / 1024)));
        monitor.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
