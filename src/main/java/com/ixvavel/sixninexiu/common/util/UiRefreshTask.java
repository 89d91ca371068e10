/*
 * Timer task for Team3v3Manager. On each tick it posts a Team3v3TickRunnable to the manager's
 * activity so the work runs on the UI thread, and it skips the tick while no activity is set.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final Team3v3Manager owner;

    UiRefreshTask(Team3v3Manager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        if (owner.activity == null) {
            return;
        }
        owner.activity.runOnUiThread(new Team3v3TickRunnable(this));
    }
}
