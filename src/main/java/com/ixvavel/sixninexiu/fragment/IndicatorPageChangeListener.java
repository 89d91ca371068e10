/*
 * Relays page selections from a ViewPager to the FragmentContainerHelper, so the indicator follows
 * the selected page. Scroll events keep the empty defaults of SimpleOnPageChangeListener.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class IndicatorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MicroVideoFragment fragment;
    final FragmentContainerHelper helper;
    
    IndicatorPageChangeListener(MicroVideoFragment fragment, FragmentContainerHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }
    
    @Override
    public void onPageSelected(int position) {
        helper.handlePageSelected(position);
    }
}
