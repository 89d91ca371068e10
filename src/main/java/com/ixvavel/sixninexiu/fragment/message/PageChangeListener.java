/*
 * ViewPager page-change listener whose three callbacks all do nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener() {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
