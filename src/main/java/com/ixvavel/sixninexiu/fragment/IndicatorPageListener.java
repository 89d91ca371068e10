package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.c_2;

class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final c_2 indicatorHelper;
    final RoomFansRankFragment fragment;

    IndicatorPageListener(RoomFansRankFragment roomFansRankFragment, c_2 indicatorHelper) {
        this.fragment = roomFansRankFragment;
        this.indicatorHelper = indicatorHelper;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public void onPageSelected(int i) {
        // The indicator follows every page change. The empty state is refreshed only once
        // firstLoad is false.
        this.indicatorHelper.a(i);
        if (!this.fragment.firstLoad) {
            this.fragment.updateEmptyState(i);
        }
    }
}
