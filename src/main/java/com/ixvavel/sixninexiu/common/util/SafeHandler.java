/*
 * Handler that sends each message on to a listener; once the listener has been collected, messages
 * are dropped without any error.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 作用: 以软引用持有监听者，避免 handler 滞留
 */

public class SafeHandler extends Handler {

    public interface MessageListener {

        void handleMessage(Message message);

    }

    private final SoftReference<MessageListener> listenerRef;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * created on a thread that has one.
     */
    public SafeHandler(MessageListener listener) {
        listenerRef = new SoftReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }

}
