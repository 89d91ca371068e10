/*
 * Refreshes the playerAdapter reached through its ScanItemListener owner, so list data changes
 * appear once this runs.
 */
package com.ixvavel.sixninexiu.common.util;

class NotifyDataRunnable implements Runnable {
    final ScanItemListener owner;

    NotifyDataRunnable(ScanItemListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.player.playerAdapter.notifyDataSetChanged();
    }
}
