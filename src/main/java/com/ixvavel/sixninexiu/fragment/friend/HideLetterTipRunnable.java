/*
 * Delayed task posted by FriendListFragment.showLetterTip. It hides the letter tip and clears
 * letterTipShown, unless the touch that scheduled it reported the tip as visible.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;

class HideLetterTipRunnable implements Runnable {
    final FriendListFragment fragment;
    final boolean visible;

    HideLetterTipRunnable(FriendListFragment owner, boolean visible) {
        fragment = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (!visible) {
            fragment.letterTipView.setVisibility(View.INVISIBLE);
            fragment.letterTipShown = false;
        }
    }
}
