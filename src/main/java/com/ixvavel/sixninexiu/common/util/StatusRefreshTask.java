/*
 * Wraps an ImagePreviewDialog so that running this task calls the dialog's runEnterAnimation.
 */
package com.ixvavel.sixninexiu.common.util;

class StatusRefreshTask implements Runnable {
    final ImagePreviewDialog target;

    StatusRefreshTask(ImagePreviewDialog target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.runEnterAnimation();
    }
}
