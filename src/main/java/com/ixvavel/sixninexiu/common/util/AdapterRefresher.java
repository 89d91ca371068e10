package com.ixvavel.sixninexiu.common.util;

class AdapterRefresher implements Runnable {
    final GiftPanel owner;

    AdapterRefresher(GiftPanel controller) {
        this.owner = controller;
    }

    /**
     * Must run on the UI thread after owner.playerAdapter has been assigned.
     */
    public void run() {
        owner.playerAdapter.notifyDataSetChanged();
    }
}
