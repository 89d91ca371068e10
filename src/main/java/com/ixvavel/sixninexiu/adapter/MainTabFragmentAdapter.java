/*
 * Supplies a ViewPager with pages from a caller-supplied fragment list, by position. The page
 * count and each page follow that same list, which the adapter keeps as given and does not copy.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MainTabFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


    private List<Fragment> mFragments;

    public MainTabFragmentAdapter(@androidx.annotation.NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;

    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    @androidx.annotation.NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
