/*
 * Runnable that copies the owner's rank progress bar width into progressWidth, skipping the update
 * when the bar is null.
 */
package com.ixvavel.sixninexiu.common.util;

class ViewWidthUpdater implements Runnable {
    final PkRankPanel owner;

    ViewWidthUpdater(PkRankPanel owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.rankProgressBar != null) {
            this.owner.progressWidth = this.owner.rankProgressBar.getWidth();
        }
    }
}
