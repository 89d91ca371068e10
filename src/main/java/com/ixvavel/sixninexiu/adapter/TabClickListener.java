package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.holder.BaseViewHolder2;

class TabClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter owner;

    final BaseViewHolder2 holder;

    TabClickListener(BaseRecyclerAdapter adapter, BaseViewHolder2 holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The item click listener fires first, whether or not a tab listener is set.
        int position = holder.getLayoutPosition();
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClickListner(view, position);
        if (owner.tabListener != null) {
            owner.selectedPosition = position;
            // Tapping the previously selected position again reports a reselect, otherwise a
            // select. The position is then stored for the next tap.
            if (owner.unusedPosition == owner.selectedPosition) {
                owner.tabListener.onTabReselect(position);
            } else {
                owner.tabListener.onTabSelect(position);
            }
            owner.unusedPosition = owner.selectedPosition;
        }
    }
}
