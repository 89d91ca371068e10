package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseViewHolder2;
import com.ixvavel.sixninexiu.holder.HotTagViewHolder;

/**
 * Rows use item_for_hot with HotTagViewHolder, which is given the whole item list plus the
 * position. viewType is ignored.
 */
public class HotTagAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewType) {
        return new HotTagViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder2 viewHolder, int position) {
        ((HotTagViewHolder)viewHolder).bind(items, position);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_for_hot;
    }
}
