/*
 * Grid layout manager for the search fragment that reports it cannot scroll vertically, so the
 * list does not scroll on its own on that axis.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager;

class NonScrollGridLayoutManager extends WrapContentGridLayoutManager {
    final SearchFragment host;

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    NonScrollGridLayoutManager(SearchFragment host, Context context, int spanCount) {
        super(context, spanCount);
        this.host = host;
    }
}
