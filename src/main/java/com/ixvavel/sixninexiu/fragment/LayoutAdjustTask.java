/*
 * Restyles the zodiac fragment's live layout when run. It places contentView at full width below
 * the tab indicator and recolors the broadcast area, the pager and the chat view. It also installs
 * a NoOpTouchListener on the pager, refreshes the chat lists on pages 0 and 1, and unlocks chat.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LayoutAdjustTask implements Runnable {
    final ZodiacFragment fragment;
    LayoutAdjustTask(ZodiacFragment zodiacFragment){
      this.fragment = zodiacFragment;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void run(){
       // These params replace any existing ones on contentView. Only full width, zero height and
       // the position below moretab_indicator remain, and earlier rules or margins are dropped.
       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
       layoutParams.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        // Unless all three views exist nothing happens, and chatLocked stays unchanged.
        if (fragment.contentView != null && fragment.broadcastLayout != null && fragment.contentPager != null) {
            fragment.contentView.setLayoutParams(layoutParams);
            fragment.broadcastLayout.setBackgroundColor(fragment.broadcastLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
            fragment.contentPager.setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            if (fragment.chatFragment != null) {
                fragment.chatFragment.getView().setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            }
            fragment.contentPager.setOnTouchListener(new NoOpTouchListener(this));
            // The chat lists are refreshed only for pages 0 and 1.
            if ((fragment.currentPage == 0 || fragment.currentPage == 1) && fragment.chatFragment != null) {
                fragment.chatFragment.refreshChatLists();
            }
            // Chat is unlocked last, after the new layout and the chat refresh are applied.
            fragment.chatLocked = false;
        }
    }
}
