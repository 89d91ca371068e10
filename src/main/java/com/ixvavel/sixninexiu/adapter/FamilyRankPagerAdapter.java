/*
 * Three ranking tabs for families, each a FamilyRankFragment built for its tab index. The tab
 * titles array fixes both the tab count and the page titles, so adding a tab means adding a title
 * and an index branch.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.fragment.FamilyRankFragment;

public class FamilyRankPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

	private String[] titles = new String[] { "家族消费榜", "优秀主播榜" ,"富豪成员榜"};

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	public FamilyRankPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 builds index 0, position 1 builds index 1, and any other position builds
		// index 2. A fresh fragment is created whenever the pager asks.
		return position == 0 ? FamilyRankFragment.newInstance(0)
				: position == 1 ? FamilyRankFragment.newInstance(1) : FamilyRankFragment.newInstance(2);
	}
}
