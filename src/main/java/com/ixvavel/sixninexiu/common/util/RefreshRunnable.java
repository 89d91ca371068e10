package com.ixvavel.sixninexiu.common.util;

class RefreshRunnable implements Runnable {
    final UserCardManager owner;

    RefreshRunnable(UserCardManager userCardManager) {
        this.owner = userCardManager;
    }

    @Override
    public void run() {
        // liveRoomView must be non-null when this runs; postDelayedRefresh checks it first.
        owner.liveRoomView.refreshUi();
    }
}
