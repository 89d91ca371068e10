package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * A swipe to another page highlights that page's tab, as a tap on the tab does.
 */
class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentionPagerFragment fragment;

    AttentionPageChangeListener(AttentionPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.selectTab(position);
    }
}
