/*
 * Maps a ViewPager page to a tab number on a ZodiacFragment, stores it in currentTab and selects
 * that tab.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

class TabPageSelectListener implements ViewPager.OnPageChangeListener {
    final ZodiacFragment fragment;
    
    TabPageSelectListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageSelected(int position) {
        // Page 0 becomes tabOffset, and any page p above 0 becomes p + 1. With tabOffset 1, pages
        // 0, 1 and 2 give tabs 1, 2 and 3.
        if (position == 0) {
            fragment.currentTab = position + fragment.tabOffset;
        } else {
            fragment.currentTab = position + 1;
        }

        fragment.selectTab(fragment.currentTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
