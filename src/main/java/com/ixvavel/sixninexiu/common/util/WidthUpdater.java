/*
 * getWidth returns 0 until the view is laid out, so the stored value depends on when this runs.
 */
package com.ixvavel.sixninexiu.common.util;

class WidthUpdater implements Runnable {
    final Team3v3Manager owner;

    WidthUpdater(Team3v3Manager manager) {
        this.owner = manager;
    }

    public void run() {
        if (owner.rankProgress != null) {
            owner.pendingIndex = owner.rankProgress.getWidth();
        }
    }
}
