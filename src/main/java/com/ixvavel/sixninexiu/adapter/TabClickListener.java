/*
 * Row click handler for BaseRecyclerAdapter. It reports the clicked position to the item click
 * listener and, when a tab listener is set, tells it whether the tab was reselected or newly
 * selected.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

class TabClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter owner;

    final BaseRecyclerViewHolder holder;

    TabClickListener(BaseRecyclerAdapter adapter, BaseRecyclerViewHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time from the holder, so the position reflects the row's current place
        // rather than its place at bind.
        int position = holder.getLayoutPosition();
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClickListner(view, position);
        if (owner.tabListener != null) {
            owner.selectedPosition = position;
            // unusedPosition holds the previous click. For example, clicking 2 twice gives
            // onTabReselect(2), and then clicking 3 gives onTabSelect(3). It updates only while a
            // tab listener is set.
            if (owner.unusedPosition == owner.selectedPosition) {
                owner.tabListener.onTabReselect(position);
            } else {
                owner.tabListener.onTabSelect(position);
            }
            owner.unusedPosition = owner.selectedPosition;
        }
    }
}
