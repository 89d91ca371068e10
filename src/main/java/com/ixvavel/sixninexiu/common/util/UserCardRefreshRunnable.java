/*
 * Refresh task for UserCardManager: it clears every pending callback and message on the manager's
 * handler, then calls refresh.
 */
package com.ixvavel.sixninexiu.common.util;

/** package-private */
class UserCardRefreshRunnable implements Runnable { // refresh

    final UserCardManager manager;

    UserCardRefreshRunnable(UserCardManager manager) {
        super();

        this.manager = manager;
    }

    public void run() {
        manager.handler.removeCallbacksAndMessages(null);
        manager.refresh();
    }
}
