/*
 * Shows SongPagerFragment's song input view only while the first page is selected, and sets it to
 * GONE on every other page. Scroll callbacks are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class SongInputPagerIndicatorListener implements ViewPager.OnPageChangeListener
{

    final SongPagerFragment owner;

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Selecting page 1 or later collapses the input so it takes no space.
        if(position == 0)
            owner.inputSongView.setVisibility(View.VISIBLE);
        else
            owner.inputSongView.setVisibility(View.GONE);
    }

    SongInputPagerIndicatorListener(SongPagerFragment songpagerfragment)
    {
        owner = songpagerfragment;
    }
}
