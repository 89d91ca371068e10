package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.c_2;

class PagerIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    final TopicDetailFragment owner;
    final c_2 indicator;

    PagerIndicatorListener(TopicDetailFragment owner, c_2 indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the indicator to whichever page the pager lands on, whether by swipe or by
        // setCurrentItem.
        indicator.a(position);
    }
}
