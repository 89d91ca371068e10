/*
 * Pages a ViewPager through a list of prebuilt views. instantiateItem attaches the view at a
 * position and returns it as the page key, and destroyItem detaches it. isViewFromObject matches
 * by identity because the key and the view are the same object.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end of the list, which callers of getViews could shrink, are skipped
        // instead of throwing.
        if (position < views.size()) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Detach the page from any previous parent before adding it
        if (views.get(position).getParent() != null) {
            ((ViewGroup) views.get(position).getParent()).removeView(views.get(position));
        }
        // Adding a view that still has a parent throws IllegalStateException, which is why the
        // detach above runs first.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
