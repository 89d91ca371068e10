/*
 * RecyclerView adapter over strings built on BaseRecyclerAdapter. Each row inflates item_for_hot,
 * is wrapped in a HotTagViewHolder, and receives the whole items list plus its position when
 * bound.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.HotTagViewHolder;

public class HotTagAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new HotTagViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder viewHolder, int position) {
        ((HotTagViewHolder)viewHolder).bind(items, position);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_for_hot;
    }
}
