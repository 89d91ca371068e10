/*
 * Runnable wrapper so that runDelayedTask on the RoomTouchListener's owner can be posted or
 * scheduled as a task.
 */
package com.ixvavel.sixninexiu.common.util;

class OwnerRunnable implements Runnable {
    final RoomTouchListener host;

    OwnerRunnable(RoomTouchListener roomTouchListener) {
        this.host = roomTouchListener;
    }

    @Override
    public void run() {
        host.owner.runDelayedTask();
    }
}
