/*
 * Pages over the SongPagerFragment's tabFragments list, reading it on every call so the count and
 * items follow whatever that list currently holds.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class FragmentListPagerAdapter extends FragmentPagerAdapter {
    final SongPagerFragment fragment;

    FragmentListPagerAdapter(SongPagerFragment SongPagerFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = SongPagerFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.tabFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position is expected within 0 to size minus one, as getCount reports.
        return this.fragment.tabFragments.get(position);
    }
}
