/*
 * Fragment pager adapter over a fixed list of fragments with optional parallel tab titles. The
 * page count comes from the fragment list alone.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fragmentManager, String[] titles, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        // When titles is non-null, it must have at least as many entries as fragments, or a page
        // past its end throws ArrayIndexOutOfBoundsException.
        return this.titles != null ? this.titles[position] : null;
    }
}
