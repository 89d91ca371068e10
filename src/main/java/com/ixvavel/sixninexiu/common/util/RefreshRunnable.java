package com.ixvavel.sixninexiu.common.util;

class RefreshRunnable implements Runnable {
    final UserCardManager owner;

    RefreshRunnable(UserCardManager userCardManager) {
        this.owner = userCardManager;
    }

    @Override
    public void run() {
        // refreshTarget must be non-null when this runs; there is no check.
        owner.refreshTarget.refresh();
    }
}
