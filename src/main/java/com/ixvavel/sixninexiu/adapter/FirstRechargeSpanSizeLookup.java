package com.ixvavel.sixninexiu.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FirstRechargeSpanSizeLookup implements
        BaseQuickAdapter.SpanSizeLookup {
    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // An item whose view type is 1 takes 2 columns; every other item takes 1.
        return adapter.getItemViewType(position) == 1 ? 2 : 1;
    }

    FirstRechargeSpanSizeLookup(FirstRechargeNewGiftAdapter adapter) {
        this.adapter = adapter;
    }

    private final FirstRechargeNewGiftAdapter adapter;
}
