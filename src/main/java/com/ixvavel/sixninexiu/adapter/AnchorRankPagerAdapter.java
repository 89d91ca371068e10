/*
 * Supplies the two tabs of a ranking view pager, daily and monthly anchor lists, pairing each
 * fixed title with the fragment at the same index in the list the caller passes in.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Describe: 主播日榜、月榜的分页适配器
 */
public class AnchorRankPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The length of this array, two, is the page count the pager sees.
     */
    private String[] titles = new String[]{"主播日榜","主播月榜"};

    /**
     * Held by reference and indexed by page position, so it must hold at least as many fragments
     * as there are titles or getItem throws.
     */
    private List<Fragment> fragments;

    public AnchorRankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
