/*
 * Runnable that toggles the panel animation on the given DynamicPublicFragment.
 */
package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable implements Runnable {
    final DynamicPublicFragment owner;

    public void run() {
        owner.togglePanelAnimation();
    }

    RefreshRunnable(final DynamicPublicFragment fragment) {
        this.owner = fragment;
    }
}
