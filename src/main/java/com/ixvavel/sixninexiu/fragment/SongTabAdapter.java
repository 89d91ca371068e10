/*
 * Two-page adapter for SongFragment's tab pager. The titles array fixes the count at two and
 * supplies the tab labels. Page 0 returns the owner's playlistFragment and any other position
 * returns its rankFragment. It only hands back the owner's existing instances.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class SongTabAdapter extends FragmentStatePagerAdapter {
    final SongFragment owner;
    private final String[] titles = {"点歌","已点歌"};

    SongTabAdapter(SongFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if(position != 0){
            return owner.rankFragment;
        }
        return owner.playlistFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
