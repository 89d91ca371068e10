/*
 * Page change listener that keeps the GiftManager's selected and current tab in step with the
 * pager, and loads bag gifts when the bag page is selected.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftManager owner;

    PageChangeListener(GiftManager giftManager) {
        this.owner = giftManager;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int i) {
        this.owner.setSelectedTab(i);
        this.owner.currentTab = i;
        if (i == this.owner.bagPageIndex) {
            this.owner.fetchBagGifts();
        }
    }
}
