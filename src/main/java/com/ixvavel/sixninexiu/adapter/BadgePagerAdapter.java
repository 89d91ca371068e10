/*
 * Pager adapter for two badge tabs, pairing each fixed title with the fragment at the same index
 * in the supplied list.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BadgePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 标题集合
     */
    private String[] titles =new String[]{"主播徽章","用户徽章"};

    /**
     * ViewPager 所加载的列表
     */
    private List<Fragment> mFragments;

    public BadgePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // Page count is taken from the titles, so the fragment list must hold at least two
        // entries.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
