/*
 * Serves a fixed list of fragments to a ViewPager in list order.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;


    public FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@androidx.annotation.NonNull Object object) {
        // A fragment still in the list reports its index. One no longer in it gets POSITION_NONE,
        // so the pager drops its page on notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
