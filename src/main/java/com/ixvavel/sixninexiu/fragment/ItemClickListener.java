package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps AttentionCardFragment.currentPosition in step with the page the pager shows.
 */
class ItemClickListener extends ViewPager.SimpleOnPageChangeListener {
    final AttentionCardFragment fragment;

    ItemClickListener(AttentionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
    }
}
