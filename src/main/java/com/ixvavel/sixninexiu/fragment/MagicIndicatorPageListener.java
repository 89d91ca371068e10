/*
 * Forwards each ViewPager page selection to the given FragmentContainerHelper, so the indicator of
 * SongPagerFragment's pager moves to the selected position as pages change.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class MagicIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final SongPagerFragment owner;
    final FragmentContainerHelper indicator;

    MagicIndicatorPageListener(SongPagerFragment owner, FragmentContainerHelper indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.handlePageSelected(position);
    }
}
