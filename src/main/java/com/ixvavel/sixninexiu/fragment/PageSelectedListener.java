/*
 * Shows RankFragment's rank title only while the pager's first page is selected; every other page
 * hides it with INVISIBLE, so the title keeps its space in the layout.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class PageSelectedListener extends SimplePageChangeListener {

	final RankFragment owner;

	PageSelectedListener(RankFragment owner) {

		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			owner.rankTitleView.setVisibility(View.VISIBLE);
		} else {
			owner.rankTitleView.setVisibility(View.INVISIBLE);
		}
	}
}
