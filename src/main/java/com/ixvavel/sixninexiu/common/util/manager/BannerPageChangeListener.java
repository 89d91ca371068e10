/*
 * Records a statistics event when the banner settles on a different page, keeping the last page in
 * ChannelManager.currentPage, a field it shares with the manager.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChannelManager manager;

    BannerPageChangeListener(ChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //页面滑动状态改变
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //页面来回滑动
    }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the same page logs nothing; because currentPage starts at 0, a first
        // selection of page 0 logs nothing either.
        if (manager.currentPage != position) {
            manager.currentPage = position;
            StatisticsUtil.recordEventWithLog("91121");
        }
    }
}
