/*
 * Logs a page-view event when the family-hall banner lands on a page other than the one recorded
 * in FamilyHallHolder.currentPage.
 */
package com.ixvavel.sixninexiu.holder;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class FamilyBannerPageListener extends SimplePageChangeListener {

    FamilyBannerPageListener(FamilyHallHolder familyHallHolder) {
        this.holder = familyHallHolder;
    }

    final FamilyHallHolder holder;

    @Override
    public void onPageSelected(int position) {
        // The stored page starts at 0, so reselecting page 0 first records nothing.
        if (holder.currentPage != position) {
            holder.currentPage = position;
            StatisticsUtil.recordEventWithLog("91121");
        }
    }
}
