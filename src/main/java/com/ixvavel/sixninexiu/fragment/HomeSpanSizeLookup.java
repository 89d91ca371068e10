/*
 * Sizes grid cells for HomeAttentionFragment by the adapter's view type: types 0 and 2 take one
 * span, and every other type takes two.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeAttentionFragment fragment;

    HomeSpanSizeLookup(HomeAttentionFragment attentionFragment2) {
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
