package com.ixvavel.sixninexiu.view;

/**
 * Posted 300 ms after the first layout: brings the anchor into view unless the user has already
 * started scrolling.
 */
class DelayedScrollTask implements Runnable {
    final ScrollLayoutListener owner;

    DelayedScrollTask(ScrollLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.hasScrolled) {
            owner.scrollToAnchor();
        }
    }
}
