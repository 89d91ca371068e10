package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class SpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {


    final FamilyHallFragment owner;

    SpanSizeLookup2(FamilyHallFragment owner) {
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
