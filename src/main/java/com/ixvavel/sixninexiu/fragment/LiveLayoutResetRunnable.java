/*
 * Runnable that resets CupidGameFragment's live layout: it collapses the chat position area to
 * zero height, resets the broadcast and pager backgrounds, puts a touch listener on the pager and
 * turns betting back on.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LiveLayoutResetRunnable implements Runnable {
    final CupidGameFragment owner;
    final boolean visible;

    LiveLayoutResetRunnable(CupidGameFragment obj, boolean param) {
        owner = obj;
        visible = param;
    }

    public void run()
    {
        // Chat lists are refreshed only when visible is false, a game fragment exists and the
        // current page is 0 or 1.
        if (!visible && owner.gameFragment != null
                && (owner.currentPage == 0 || owner.currentPage == 1))
        {
            owner.gameFragment.refreshChatLists();
        }
        // -1 is MATCH_PARENT for the width, and the height is 0, which collapses the area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
        owner.chatPositionLayout.setLayoutParams(layoutParams);
        owner.broadcastLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);
        if (owner.gameFragment != null && owner.gameFragment.getView() != null)
        {
            owner.gameFragment.getView().setBackgroundColor(owner.getResources().getColor(R.color.ns_live_bg_trans));
        }
        owner.viewPager.setBackgroundColor(owner.getResources().getColor(R.color.ns_live_bg_trans));
        owner.viewPager.setOnTouchListener(new TouchConsumeListener(this));
        owner.bettingEnabled = true;
    }
}
