/*
 * Calls loadTrueLoves on LoveGroupFragment for messages whose what is 1 and ignores every other
 * code.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final LoveGroupFragment fragment;

    RefreshHandler(LoveGroupFragment fragment) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be created on a thread that has one.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.loadTrueLoves();
                break;
        }
    }
}
