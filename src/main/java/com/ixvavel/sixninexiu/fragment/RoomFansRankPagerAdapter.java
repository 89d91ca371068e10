/*
 * Pager adapter over RoomFansRankFragment's prebuilt listViews, with one page per view and titles
 * taken from tabTitles. Pages are attached to and detached from the container rather than rebuilt,
 * and each view is itself the key for its page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class RoomFansRankPagerAdapter extends PagerAdapter {
    final RoomFansRankFragment fragment;

    RoomFansRankPagerAdapter(RoomFansRankFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.fragment.listViews.get(position));
    }

    @Override
    public int getCount() {
        return this.fragment.listViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least as many entries as listViews, or this index throws.
        return this.fragment.tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.fragment.listViews.get(position));
        return this.fragment.listViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the same view it added.
        return view == object;
    }
}
