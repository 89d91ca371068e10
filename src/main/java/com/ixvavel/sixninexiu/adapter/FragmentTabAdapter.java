/*
 * Supplies fragments for a pager from a list that is given later through setData.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Until setData is called the pager sees zero pages; setData itself does not notify the
        // pager.
        return fragments == null ? 0: fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null: fragments.get(position);
    }

    public void setData(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
