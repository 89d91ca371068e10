/*
 * Returns CupidGameFragment's layout to its base state. It collapses the chat position layout,
 * resets the broadcast, pager and game fragment backgrounds, installs a touch listener on the
 * pager that consumes nothing, refreshes the game fragment's chat lists on pages 0 and 1, and
 * clears bettingEnabled.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LayoutResetRunnable implements Runnable {
    final CupidGameFragment fragment;

    LayoutResetRunnable(CupidGameFragment cupidGameFragment) {
        this.fragment = cupidGameFragment;
    }

    @Override
    public void run() {
        // Full width with zero height, placed under the tab indicator.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        this.fragment.chatPositionLayout.setLayoutParams(layoutParams);
        this.fragment.broadcastLayout.setBackgroundColor(this.fragment.broadcastLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
        this.fragment.viewPager.setBackgroundColor(this.fragment.getResources().getColor(R.color.live_bg));
        // The game fragment, or its view, may not exist yet when this runs, so its background is
        // set only when both are present.
        if (!(this.fragment.gameFragment == null || this.fragment.gameFragment.getView() == null)) {
            this.fragment.gameFragment.getView().setBackgroundColor(this.fragment.getResources().getColor(R.color.live_bg));
        }
        // This replaces any earlier touch listener on the pager. The new one returns false, so
        // touches are handled normally.
        this.fragment.viewPager.setOnTouchListener(new PassThroughTouchListener(this));
        // Chat lists are refreshed only when currentPage is 0 or 1 and the game fragment exists.
        if ((this.fragment.currentPage == 0 || this.fragment.currentPage == 1) && this.fragment.gameFragment != null) {
            this.fragment.gameFragment.refreshChatLists();
        }
        this.fragment.bettingEnabled = false;
    }
}
