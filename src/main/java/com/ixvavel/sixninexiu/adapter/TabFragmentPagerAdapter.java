/*
 * Pages a list of fragments in a ViewPager, with a title for each tab. updateData swaps both lists
 * and tells the pager to rebuild.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> titles;
    private List<DynamicOneTitleBean> titleBeans;


    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
    }

    /**
     * Both lists are replaced together and the pager is notified, so they must stay the same
     * length.
     */
    public void updateData(List<Fragment> mFragments,List<String>titles) {
        this.mFragments=mFragments;
        this.titles=titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {//返回页面的个数
        // The page count comes from titles, so mFragments needs at least that many entries for
        // getItem.
        return titles.size();
    }
    @Override
    public Fragment getItem(int position) {//返回每个页面
        return mFragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
