/*
 * Pages a ViewPager over the views and tab titles held by a RankFamilyRichFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class TitlePagerAdapter extends PagerAdapter {
    TitlePagerAdapter(RankFamilyRichFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object obj) {
        // Removes the same view that instantiateItem added, looked up again by position.
        viewPager.removeView(fragment.listViews.get(position));
    }
    
    @Override
    public int getCount() {
        return fragment.listViews.size();//返回页卡的数量  
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes tabTitles has at least as many entries as listViews, since the count comes from
        // listViews.
        return fragment.tabTitles[position];
    }
    
    // 初始化position位置的界面  
    @Override
    public Object instantiateItem(ViewGroup viewPager, int position) {
        viewPager.addView(fragment.listViews.get(position));
        // Returns the page view as its own key object, which isViewFromObject relies on.
        return fragment.listViews.get(position);
    }
    
    // 判断是否由对象生成界面  
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    final RankFamilyRichFragment fragment;
}
