/*
 * Serves a fixed list of already-built fragments to a ViewPager2, one page per list element in
 * list order.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;
    /**
     * The count is captured once in the constructor, so later changes to the list do not change
     * the number of pages.
     */
    private int count;
    private int startPage = 1;

    public FragmentPageAdapter(@androidx.annotation.NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
        count = fragments.size();
    }

    @androidx.annotation.NonNull
    @Override
    public Fragment createFragment(int position) {
        // position runs from 0 to count - 1, as reported by getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
