package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

/**
 * Places the content view below the tab indicator and applies the live room backgrounds.
 */
class LayoutAdjustTask implements Runnable {
    final ZodiacFragment fragment;
    LayoutAdjustTask(ZodiacFragment zodiacFragment){
      this.fragment = zodiacFragment;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void run(){
       // -1 is MATCH_PARENT for the width. Rule 3 is RelativeLayout.BELOW.
       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
       layoutParams.addRule(3, R.id.moretab_indicator);
        // Unless all three views exist nothing happens, and isLoading stays unchanged.
        if (fragment.contentView != null && fragment.parentLayout != null && fragment.touchLayout != null) {
            fragment.contentView.setLayoutParams(layoutParams);
            fragment.parentLayout.setBackgroundColor(fragment.parentLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
            fragment.touchLayout.setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            if (fragment.liveRoomFragment != null) {
                fragment.liveRoomFragment.getContentView().setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            }
            fragment.touchLayout.setOnTouchListener(new NoOpTouchListener(this));
            // onPageReady is called only for pages 0 and 1.
            if ((fragment.currentPage == 0 || fragment.currentPage == 1) && fragment.liveRoomFragment != null) {
                fragment.liveRoomFragment.onPageReady();
            }
            fragment.isLoading = false;
        }
    }
}
