/*
 * Runnable that puts a ZodiacGameFragment's chat area into a fixed layout. It collapses
 * chatPositionView to zero height, sets the broadcast and transparent backgrounds, installs a
 * ConsumeTouchListener on contentPager and sets chatLocked. When not immersive and the current tab
 * is 0 or 1, it first refreshes the chat lists.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LiveRoomLayoutTask implements Runnable {

    final ZodiacGameFragment fragment;

    final boolean immersive;

    LiveRoomLayoutTask(ZodiacGameFragment fragment, boolean immersive) {
        this.fragment = fragment;
        this.immersive = immersive;
    }

    @Override
    public void run() {
        if (!immersive &&
                fragment.chatFragment != null) {
            if (fragment.currentTab == 0 || fragment.currentTab == 1) {
                fragment.chatFragment.refreshChatLists();
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 0
        );
        fragment.chatPositionView.setLayoutParams(lp);
        fragment.broadcastLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);
        // chatFragment can be null, so its background is set only when it is present.
        if (fragment.chatFragment != null) {
            fragment.chatFragment.getView().setBackgroundColor(fragment.getResources().getColor(R.color.ns_live_bg_trans));
        }
        fragment.contentPager.setBackgroundColor(fragment.getResources().getColor(R.color.ns_live_bg_trans));
        fragment.contentPager.setOnTouchListener(new ConsumeTouchListener(this));
        fragment.chatLocked = true;
    }
}
