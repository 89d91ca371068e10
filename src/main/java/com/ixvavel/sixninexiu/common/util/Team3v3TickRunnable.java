package com.ixvavel.sixninexiu.common.util;

class Team3v3TickRunnable implements Runnable {
    final UiRefreshTask owner;

    Team3v3TickRunnable(UiRefreshTask uiRefreshTask) {
        this.owner = uiRefreshTask;
    }

    @Override
    public void run() {
        // Runs on whichever thread this Runnable is posted to (the UI thread, from UiRefreshTask).
        this.owner.owner.onCountdownTick();
    }
}
