/*
 * Runnable that posts one message per entry of a map of message codes to times on its owner's
 * manager handler, with the key as the message's what and the value stored under "time" in its
 * bundle.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

 class DelayedMessagePoster implements Runnable {
    final MapUpdateCallback owner;
    final HashMap delays;


     DelayedMessagePoster(MapUpdateCallback mapUpdateCallback, HashMap hashMap) {
        this.owner = mapUpdateCallback;
        this.delays = hashMap;
    }

    public void run() {
        try {
            if (delays != null && delays.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) this.delays.entrySet()) {
                    Integer toMessage = (Integer) entry.getKey();
                    Long value = (Long) entry.getValue();
                    Message message = Message.obtain();
                    message.what = toMessage;
                    Bundle bundle = new Bundle();
                    bundle.putLong("time", value);
                    message.setData(bundle);
                    // Every message gets a fixed 1000 ms delay, not its stored time; an exception
                    // such as a non-Integer key ends the loop, and later entries are not posted.
                    this.owner.manager.handler.sendMessageDelayed(message, 1000);
                }
            }
        } catch (Exception e2) {
        }
    }
}
