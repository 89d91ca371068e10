package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps AttentionCardFragment.currentPosition in step with the page the pager shows.
 */
class CurrentPositionPageListener extends ViewPager.SimpleOnPageChangeListener {
    final AttentionCardFragment fragment;

    CurrentPositionPageListener(AttentionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
    }
}
