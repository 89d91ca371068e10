package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AttentionFragment2 fragment;

    HomeSpanSizeLookup(AttentionFragment2 attentionFragment2) {
        this.fragment = attentionFragment2;
    }

    @Override
    public int getSpanSize(int position) {
        int itemType = this.fragment.adapter.getItemViewType(position);
        if (itemType == 0 || itemType == 2) {
            return 1;
        }
        return 2;
    }
}
