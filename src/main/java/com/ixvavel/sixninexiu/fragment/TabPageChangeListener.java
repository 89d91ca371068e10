/*
 * Forwards page selections of FansRankFragment's pager to the indicator helper, and refreshes the
 * empty view for the new page once the first load is over.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FansRankFragment fragment;

    final FragmentContainerHelper indicator;

    TabPageChangeListener(FansRankFragment fragment, FragmentContainerHelper indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.handlePageSelected(position);
        // While firstLoad is true, page changes do not update the empty view.
        if (!fragment.firstLoad) {
            fragment.updateEmptyView(position);
        }
    }
}
