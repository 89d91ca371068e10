/*
 * Page listener for LiveHallFragment's pager that refreshes the fragment currently shown whenever
 * a page is selected. Scroll callbacks are left empty.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {

    final LiveHallFragment owner;

    FragmentPageChangeListener(LiveHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Fragment currentFragment = owner.getCurrentFragment();
        // When getCurrentFragment returns null, that selection triggers no refresh.
        if (currentFragment != null) {
            owner.refreshFragment(currentFragment);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
