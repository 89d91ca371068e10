/*
 * Click listener for one tab of a TabIndicatorAdapter: a click moves the owner's contentPager to
 * the index fixed when the listener was built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * 选项卡点击监听
 */
class IndicatorTabClickListener implements View.OnClickListener {

    final TabIndicatorAdapter adapter;

    final int index;

    IndicatorTabClickListener(TabIndicatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.contentPager.setCurrentItem(index);
    }
}
