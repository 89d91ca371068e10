/*
 * Runs against a ZodiacFragment. It may first refresh the chat lists. When the content view, chat
 * fragment and pager all exist, it collapses the content view to zero height and recolours the
 * broadcast area, chat view and pager. It then routes the pager's touches to NoTouchListener and
 * sets chatLocked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class ShowLayoutRunnable implements Runnable {
    final ZodiacFragment liveRoomFragment;
    final boolean isExpanded;

    ShowLayoutRunnable(ZodiacFragment liveRoomFragment, boolean isExpanded) {
        this.liveRoomFragment = liveRoomFragment;
        this.isExpanded = isExpanded;
    }

    @Override
    public void run() {
        // The chat lists are refreshed only when the layout is not expanded and the page is 0 or 1.
        if ((!this.isExpanded && (liveRoomFragment.currentPage == 0 || liveRoomFragment.currentPage == 1)) && liveRoomFragment.chatFragment != null) {
            liveRoomFragment.chatFragment.refreshChatLists();
        }
        if (!(liveRoomFragment.contentView == null || liveRoomFragment.chatFragment == null || liveRoomFragment.contentPager == null)) {
            // -1 is MATCH_PARENT, giving full width and zero height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
            liveRoomFragment.contentView.setLayoutParams(layoutParams);
            liveRoomFragment.broadcastLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);
            liveRoomFragment.chatFragment.getView().setBackgroundColor(liveRoomFragment.getResources().getColor(R.color.ns_live_bg_trans));
            liveRoomFragment.contentPager.setBackgroundColor(liveRoomFragment.getResources().getColor(R.color.ns_live_bg_trans));
            liveRoomFragment.contentPager.setOnTouchListener(new NoTouchListener(this));
            // chatLocked is set only when this locked layout was applied.
            liveRoomFragment.chatLocked = true;
        }
    }
}
