/*
 * Runnable that resets a ZodiacGameFragment's layout. It moves chatPositionView under the tab
 * indicator, repaints the broadcast area, pager and chat view with the live background colours,
 * and swaps the pager's touch listener. It then refreshes the chat lists on the first two tabs and
 * clears chatLocked last.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LayoutRefreshTask
        implements Runnable {
    final ZodiacGameFragment owner;

    @Override
    public void run() {
        // Full width with zero height, placed under the tab indicator.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutparams.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        owner.chatPositionView.setLayoutParams(layoutparams);
        owner.broadcastLayout.setBackgroundColor(owner.broadcastLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
        owner.contentPager.setBackgroundColor(owner.getResources().getColor(R.color.live_bg));
        if (owner.chatFragment != null) {
            owner.chatFragment.getView().setBackgroundColor(owner.getResources().getColor(R.color.live_bg));
        }
        // The pager gets a NoopTouchListener built from this task.
        owner.contentPager.setOnTouchListener(new NoopTouchListener(this));
        // Chat lists are refreshed only when currentTab is 0 or 1 and a chat fragment exists;
        // other tabs keep their lists.
        if ((owner.currentTab == 0 || owner.currentTab == 1) && owner.chatFragment != null) {
            owner.chatFragment.refreshChatLists();
        }
        // chatLocked is cleared only after all the layout work above is done.
        owner.chatLocked = false;
    }

    LayoutRefreshTask(ZodiacGameFragment zodiacgamefragment) {
        owner = zodiacgamefragment;
    }
}
