package com.ixvavel.sixninexiu.common.util;

class StatusRefreshTask implements Runnable {
    final PhotoViewerBase target;

    StatusRefreshTask(PhotoViewerBase target) {
        this.target = target;
    }

    /**
     * Only starts the target's enter animation when this posted task runs.
     */
    @Override
    public void run() {
        target.runEnterAnimation();
    }
}
