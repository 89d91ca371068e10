package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.c_2;

class MagicIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoPagerFragment owner;
    final c_2 indicator;

    MagicIndicatorPageListener(VideoPagerFragment owner, c_2 indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected position is forwarded; scroll offsets and scroll state changes are
        // not.
        indicator.a(position);
    }
}
