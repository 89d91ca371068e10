package com.ixvavel.sixninexiu.common.util;

/** package-private */
class RefreshRunnable2 implements Runnable { // refresh

    final UserCardManager manager;

    RefreshRunnable2(UserCardManager manager) {
        super();

        this.manager = manager;
    }

    public void run() {
        // Clears all pending work on the handler first so queued refreshes don't run again.
        manager.handler.removeCallbacksAndMessages(null);
        manager.refresh();
    }
}
