/*
 * Runnable that makes the owner behind the given MicUpResponseHandler call keepHeartBeating, then
 * writes an error-level log line.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

class HeartbeatRunnable implements Runnable {
    final MicUpResponseHandler owner;
    public void run() {
        owner.owner.keepHeartBeating();
        Log.e("RRRRRR", "userMicUpOrDown keepHeartBeating ");
    }

    HeartbeatRunnable(final MicUpResponseHandler handler) {
        this.owner = handler;
    }
}
