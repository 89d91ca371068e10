/*
 * Gives each position in CityFragment's RecyclerView grid its span width.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final CityFragment fragment;

    @Override
    public int getSpanSize(int position) {
        // A full-span item takes every column, for example 3 of 3. Other items take 1, as does
        // every item while layoutManager is null.
        return this.fragment.adapter.isFullSpan(position) && this.fragment.layoutManager != null?this.fragment.layoutManager.getSpanCount():1;
    }

    GridSpanSizeLookup(CityFragment cityFragment) {
        super();
        this.fragment = cityFragment;
    }
}
