/*
 * Pages a fixed list of fragments for the keyboard accessory panel. The count and items come
 * straight from the list given to the constructor.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class KeyboardAccessoryFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Stored as passed, not copied, so changes the caller makes to the list change the pages the
     * pager sees.
     */
    private List<Fragment> fragments = null;

    public KeyboardAccessoryFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Only delegates, so destroying a page behaves as in FragmentPagerAdapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
