/*
 * Pages MyPropsFragment's prebuilt pageViews in a ViewPager. Each page's key object is the View
 * itself: it is added on instantiate and removed on destroy. isViewFromObject is therefore an
 * identity check, and the count follows the list's size.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ViewPagerAdapterImpl extends PagerAdapter {
    final MyPropsFragment fragment;

    ViewPagerAdapterImpl(MyPropsFragment mypropsfragment) {
        super();
        this.fragment = mypropsfragment;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        // Views are removed, not discarded, and the same View is added again when its page
        // returns, so pageViews must keep each index mapped to the same View.
        viewgroup.removeView(this.fragment.pageViews.get(i));
    }

    @Override
    public int getCount() {
        return this.fragment.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        //添加View
        viewgroup.addView(this.fragment.pageViews.get(i));
        return this.fragment.pageViews.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
