/*
 * Records a statistics event each time the make-friends ad banner settles on a page other than the
 * last one recorded. The scroll and state callbacks are left empty.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/**
 * Counts the ad banner's page changes in the make-friends list, as the channel banner does.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MakeFriendsAdapter adapter;
    private int currentPage;

    BannerPageChangeListener(MakeFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage starts at 0, so a first selection of page 0 logs nothing. Going from page 0
        // to page 2 logs once and stores 2.
        if (currentPage != position) {
            currentPage = position;
            StatisticsUtil.recordEventWithLog("91121");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
