/*
 * Pager adapter over FansRankFragment's prebuilt pageViews and tabTitles. Each page's key object
 * is its view, which is why isViewFromObject compares by identity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ViewPagerAdapter extends PagerAdapter {

    final FansRankFragment fragment;

    ViewPagerAdapter(FansRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is returned as the key. Adding a view that already has a parent throws
        // IllegalStateException, so destroyItem must remove it first.
        container.addView((View) fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) fragment.pageViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for every index of pageViews.
        return (CharSequence) fragment.tabTitles.get(position);
    }

}
