package com.ixvavel.sixninexiu.view;

import android.view.ViewTreeObserver;

/**
 * After the tabs of PagerTipsTabStrip are laid out once, scrolls the strip to the pager's current
 * tab.
 */
final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerTipsTabStrip strip;

    TabLayoutListener(PagerTipsTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (strip.viewPager != null) {
            strip.currentPosition = strip.viewPager.getCurrentItem();
            strip.scrollToTab(strip.currentPosition, 0);
        }
    }
}
