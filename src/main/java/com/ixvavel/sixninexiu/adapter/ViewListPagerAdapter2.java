/*
 * Serves a fixed list of already built views as ViewPager pages, and each page's key object is the
 * view itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter2 extends PagerAdapter {

	private List<View> pages;

	public ViewListPagerAdapter2(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions beyond the current list size are skipped, and the container must be a
		// ViewPager for this cast.
		if (position < pages.size()) {
			((ViewPager) container).removeView(pages.get(position));
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so it is detached from any earlier one before addView,
		// which would otherwise throw.
		if(pages.get(position).getParent()!=null){
			((ViewGroup)pages.get(position).getParent()).removeView(pages.get(position)); 
		}
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
