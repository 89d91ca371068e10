package com.ixvavel.sixninexiu.common.util;

class RefreshRunnable3 implements Runnable {
    final UiRefreshTask owner;

    RefreshRunnable3(UiRefreshTask uiRefreshTask) {
        this.owner = uiRefreshTask;
    }

    @Override
    public void run() {
        // Runs on whichever thread this Runnable is posted to (the UI thread, from UiRefreshTask).
        this.owner.owner.onCountdownTick();
    }
}
