/*
 * Runnable that reports 4 to the record controller's host through sendVideoTime, then posts
 * MSG_START_RECORD to the controller's handler for delivery 4000 ms later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

class DelayedMessageTask implements Runnable {
    final RecordVideoController fragment;

    DelayedMessageTask(RecordVideoController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.host.sendVideoTime(4);
        Message msgSend = this.fragment.handler.obtainMessage();
        msgSend.what = RecordVideoController.MSG_START_RECORD;
        this.fragment.handler.sendMessageDelayed(msgSend, 4000L);// 使用 Handler 启动延时消息
    }
}
