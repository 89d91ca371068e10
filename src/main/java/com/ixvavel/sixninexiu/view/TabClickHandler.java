package com.ixvavel.sixninexiu.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click on one tab of PagerTipsTabStrip: the tab click listener may consume it; otherwise the
 * pager moves to the tab. A second click within DOUBLE_CLICK_MS is reported as a double click.
 */
final class TabClickHandler implements View.OnClickListener {
    private static final long DOUBLE_CLICK_MS = 500L;
    final PagerTipsTabStrip strip;
    final int position;
    private long lastClickTime;

    TabClickHandler(PagerTipsTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (strip.tabClickListener != null && strip.tabClickListener.onTabClick(position)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < DOUBLE_CLICK_MS && strip.tabDoubleClickListener != null) {
            lastClickTime = 0;
            strip.tabDoubleClickListener.onTabDoubleClick(position);
            return;
        }
        lastClickTime = now;
        if (strip.viewPager != null) {
            strip.viewPager.setCurrentItem(position, strip.pagerAnimation);
        }
    }
}
