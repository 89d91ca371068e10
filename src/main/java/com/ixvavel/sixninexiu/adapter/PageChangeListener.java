/*
 * Keeps the home banner adapter's scroll position in step with the selected page, and logs a
 * statistics event once for each real page change.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/**
 * 头部轮播图
 */

public final  class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeBannerAnchorAdapter adapter;

    PageChangeListener(HomeBannerAnchorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already stored causes neither an update nor a log entry.
        if (adapter.getScrollPosition() != position) {
            adapter.setScrollPosition(position);
            StatisticsUtil.recordEventWithLog("91121");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
