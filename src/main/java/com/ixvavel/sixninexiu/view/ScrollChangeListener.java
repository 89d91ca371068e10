/*
 * On every scroll change, reads the state it shares with ScrollLayoutListener (hasScrolled,
 * scrollView, anchorY, bottomPadding) and snaps back through owner.scrollToBottom once past the
 * limit.
 */
package com.ixvavel.sixninexiu.view;

import android.view.ViewTreeObserver;

/**
 * Keeps the user's scrolling above the bottom limit that scrollToBottom moves to.
 */
class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final ScrollLayoutListener owner;

    ScrollChangeListener(ScrollLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        if (!owner.hasScrolled || owner.scrollView.getChildCount() == 0) {
            return;
        }
        // Limit is child bottom minus view height minus anchorY plus bottomPadding; e.g. 2000 −
        // 800 − 300 + 40 = 940, so scrollY 950 snaps back.
        int limit = owner.scrollView.getChildAt(0).getBottom() - owner.scrollView.getMeasuredHeight()
                - owner.anchorY + owner.bottomPadding;
        if (owner.scrollView.getScrollY() > limit) {
            owner.scrollToBottom();
        }
    }
}
