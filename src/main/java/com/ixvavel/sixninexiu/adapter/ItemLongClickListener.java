/*
 * Passes a long click on a recycler row to the adapter's child-click listener, if one is set,
 * together with the row's layout position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseRecyclerViewHolder holder;

    ItemLongClickListener(BaseRecyclerAdapter adapter, BaseRecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getLayoutPosition();
        if (adapter.itemChildClickListener != null) {
            adapter.itemChildClickListener.onItemChildClick(v, position);
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}
