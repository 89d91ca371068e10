package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Heartbeat game countdown of VoiceMarryPanel: each MSG_TICK advances it on the main thread.
 */
class RefreshHandler extends Handler {
    final VoiceMarryPanel owner;

    RefreshHandler(VoiceMarryPanel owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == VoiceMarryPanel.MSG_TICK) {
            owner.tickCountdown();
        }
    }
}
