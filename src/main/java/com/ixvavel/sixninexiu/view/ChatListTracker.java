/*
 * Process-wide registry of chat list views, reached through getInstance. register and unregister
 * are synchronized on the single instance, so calls from different threads cannot interleave while
 * the list is walked or changed.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the chat lists of the open live rooms, held weakly so a closed room is not kept alive.
 */
public final class ChatListTracker {
    private static final ChatListTracker INSTANCE = new ChatListTracker();
    private final List<WeakReference<View>> views = new ArrayList<>();

    private ChatListTracker() {
    }

    public static ChatListTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores null and a view that is already held, so each view appears at most once.
     */
    public synchronized void register(View view) {
        if (view == null || contains(view)) {
            return;
        }
        views.add(new WeakReference<>(view));
    }

    /**
     * Also removes entries whose view has been collected, which prunes the list as a side effect.
     */
    public synchronized void unregister(View view) {
        Iterator<WeakReference<View>> it = views.iterator();
        while (it.hasNext()) {
            View v = it.next().get();
            if (v == null || v == view) {
                it.remove();
            }
        }
    }

    /**
     * Compares by identity, not equals. The caller must already hold the lock; only register calls
     * it.
     */
    private boolean contains(View view) {
        for (WeakReference<View> ref : views) {
            if (ref.get() == view) {
                return true;
            }
        }
        return false;
    }
}
