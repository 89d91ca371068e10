/*
 * Shows SongFragment's rightButton only while page 0 of its pager is selected and hides it with
 * GONE on any other page; the scroll callbacks do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class TabVisibilityPageListener implements ViewPager.OnPageChangeListener {
    final SongFragment owner;

    TabVisibilityPageListener(SongFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            owner.rightButton.setVisibility(View.VISIBLE);
        }else {
            owner.rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
