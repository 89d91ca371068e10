/*
 * Keeps a FragmentContainerHelper indicator in step with a ViewPager in RoomFansRankFragment, and
 * refreshes the fragment's empty state for the newly selected page.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final FragmentContainerHelper indicatorHelper;
    final RoomFansRankFragment fragment;

    IndicatorPageListener(RoomFansRankFragment roomFansRankFragment, FragmentContainerHelper indicatorHelper) {
        this.fragment = roomFansRankFragment;
        this.indicatorHelper = indicatorHelper;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public void onPageSelected(int i) {
        this.indicatorHelper.handlePageSelected(i);
        // The indicator moves on every selection, but updateEmptyState is skipped while firstLoad
        // is still set on the fragment.
        if (!this.fragment.firstLoad) {
            this.fragment.updateEmptyState(i);
        }
    }
}
