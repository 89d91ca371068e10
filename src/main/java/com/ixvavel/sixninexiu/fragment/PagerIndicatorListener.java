/*
 * Forwards each page selection of TopicDetailFragment's pager to the FragmentContainerHelper, so
 * the indicator follows the selected page. Scroll callbacks keep the no-op defaults of
 * SimpleOnPageChangeListener.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class PagerIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    final TopicDetailFragment owner;
    final FragmentContainerHelper indicator;

    PagerIndicatorListener(TopicDetailFragment owner, FragmentContainerHelper indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.handlePageSelected(position);
    }
}
