/*
 * Sizes home-hot grid cells by the item type read from the adapter's data.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HomeHotSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {

    final HomeHotAdapter adapter;

    HomeHotSpanSizeLookup(HomeHotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        int type = adapter.getData().get(position).getItemType();
        // Types 2 and 9 take one span and every other type takes two; e.g. type 9 gives 1, type 3
        // gives 2.
        return type != 2 && type != 9 ? 2 : 1;
    }
}
