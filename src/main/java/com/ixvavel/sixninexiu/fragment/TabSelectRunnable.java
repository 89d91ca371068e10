/*
 * Runnable that moves the discovery pager to the stored index, passing false as setCurrentItem's
 * smooth-scroll flag so no animation plays.
 */
package com.ixvavel.sixninexiu.fragment;

class TabSelectRunnable implements Runnable {
    final DiscoveryParentFragment owner;
    final int index;

    public void run() {
        owner.viewPager.setCurrentItem(index, false);
    }

    TabSelectRunnable(final DiscoveryParentFragment fragment, final int i) {
        this.owner = fragment;
        this.index = i;
    }
}
