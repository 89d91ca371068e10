/*
 * Logs a page-view event whenever the home banner settles on a page different from the one stored
 * in BannerHolder.currentPage.
 */
package com.ixvavel.sixninexiu.holder;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class BannerPageListener extends SimplePageChangeListener {

    BannerPageListener(BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    final BannerHolder holder;

    @Override
    public void onPageSelected(int position) {
        // currentPage starts at 0, so a first selection of page 0 is not logged.
        if (holder.currentPage != position) {
            holder.currentPage = position;
            StatisticsUtil.recordEventWithLog("91121");
        }
    }
}
