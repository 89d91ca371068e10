package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the tab row of RankingLabelFragment in step with the pager: a swiped-to page selects its
 * tab (highlight, page and the host's title).
 */
class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RankingLabelFragment fragment;

    RankPageChangeListener(RankingLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
