/*
 * Pager adapter for the audience fragment that shows the fragment's prebuilt page views, adding a
 * view to the container when the pager asks for a page and removing it when that page is
 * destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ManagerPagerAdapter extends PagerAdapter {
    final AudienceFragment owner;

    ManagerPagerAdapter(AudienceFragment listFragmentVar) {
        owner = listFragmentVar;
    }

    /**
     * Titles are indexed by page position, so pageViews must not hold more entries than this array
     * or getPageTitle throws.
     */
    private final java.lang.String[] titles =
            new java.lang.String[]{"在线用户", "管理员"};

    @Override
    public CharSequence getPageTitle(int i) {
        return titles[i];
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(owner.pageViews.get(i));
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView(owner.pageViews.get(i));
        return owner.pageViews.get(i);
    }
}
