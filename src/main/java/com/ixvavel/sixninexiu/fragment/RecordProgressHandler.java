/*
 * Drives recording time for RecordVideoController. A tick message shows the elapsed seconds,
 * counts up and posts the next tick through the controller's handler one second later. This
 * repeats while recording continues and the limit is not passed. A start message sends a video
 * time of 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handles recording timing for RecordVideoController through message codes 5005 and 5004.
 */
class RecordProgressHandler extends Handler {

    final RecordVideoController host;

    RecordProgressHandler(RecordVideoController host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RecordVideoController.MSG_TICK:
                // 每秒更新一次录制进度
                if (host.recording && host.elapsedTime <= host.maxDuration) {
                    host.updateProgress(host.elapsedTime);
                    // The value shown is the one before the increment. With maxDuration 15, ticks
                    // show 0 through 15 and then stop.
                    host.elapsedTime = host.elapsedTime + 1;
                    Message message = host.handler.obtainMessage();
                    message.what = RecordVideoController.MSG_TICK;
                    // Clearing recording ends the chain at the next tick, because nothing is
                    // posted again.
                    host.handler.sendMessageDelayed(message, 1000);
                }
                break;
            case RecordVideoController.MSG_START_RECORD:
                // 5004 sends a video time of 1 without touching elapsedTime.
                host.sendVideoTime(1);
                break;
        }
    }
}
