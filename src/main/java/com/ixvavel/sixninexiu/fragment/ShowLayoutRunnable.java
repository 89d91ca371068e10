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
        // onLayoutShown fires only when the layout is not expanded and liveMode is 0 or 1.
        if ((!this.isExpanded && (liveRoomFragment.liveMode == 0 || liveRoomFragment.liveMode == 1)) && liveRoomFragment.livePanel != null) {
            liveRoomFragment.livePanel.onLayoutShown();
        }
        // Styling runs only when all three of these views exist.
        if (!(liveRoomFragment.topSpaceView == null || liveRoomFragment.livePanel == null || liveRoomFragment.contentLayout == null)) {
            // Width -1 (MATCH_PARENT) with height 0 collapses the top space.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
            liveRoomFragment.topSpaceView.setLayoutParams(layoutParams);
            liveRoomFragment.broadcastLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);
            liveRoomFragment.livePanel.getContentView().setBackgroundColor(liveRoomFragment.getResources().getColor(R.color.ns_live_bg_trans));
            liveRoomFragment.contentLayout.setBackgroundColor(liveRoomFragment.getResources().getColor(R.color.ns_live_bg_trans));
            liveRoomFragment.contentLayout.setOnTouchListener(new NoTouchListener(this));
            // The flag is set only when the styling branch above ran.
            liveRoomFragment.isLayoutShown = true;
        }
    }
}
