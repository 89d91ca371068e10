/*
 * Sizes grid cells for the family hall list: the item at position 0 spans two columns, and every
 * other item spans one.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class FamilyHallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {


    final FamilyHallFragment owner;

    FamilyHallSpanSizeLookup(FamilyHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        if(position==0) {
            return 2;
        }
        return 1;
    }

}
