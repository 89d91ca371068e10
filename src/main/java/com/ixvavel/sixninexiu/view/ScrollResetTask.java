/*
 * Sets the VerticalViewPager's scroll state to 0, which marks it idle, then calls completeScroll.
 */
package com.ixvavel.sixninexiu.view;

class ScrollResetTask implements Runnable {
    final VerticalViewPager pager;

    ScrollResetTask(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // 0: idle scroll state
        pager.setScrollState(0);
        pager.completeScroll();
    }
}
