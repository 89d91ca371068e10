package com.ixvavel.sixninexiu.view;

/**
 * Some time after a gesture ends, lets the gift pager page again.
 */
final class ResetScrollRunnable implements Runnable {
    final GiftViewPager pager;

    ResetScrollRunnable(GiftViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        GiftViewPager.scrollEnabled = true;
    }
}
