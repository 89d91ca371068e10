/*
 * ViewPager page-change listener whose three callbacks do nothing; the constructor is
 * package-private.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    EmptyPageChangeListener() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
