package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.TitleViewHolder;

/**
 * Horizontal row of tab titles; the selected one is highlighted by TitleViewHolder. The pages start
 * on the first tab, so it is selected until another is chosen.
 */
public class TabSelectAdapter extends BaseRecyclerAdapter<DynamicTwoTitleBean> {

    public TabSelectAdapter() {
        selectedPosition = 0;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new TitleViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((TitleViewHolder) holder).bind(items, position, selectedPosition);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_tab_select;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
