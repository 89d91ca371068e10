/*
 * Shows up to six String items in a RecyclerView, each bound by an AnchorDetailViewHolder from the
 * shared list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.AnchorDetailViewHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

public class AnchorPreviewAdapter extends BaseRecyclerAdapter<String> {


    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new AnchorDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Because of the cap, a list of 10 entries reports 6 rows and bindItem only sees positions
        // 0 to 5; a null list reports 0.
        if(items == null) {
            return 0;
        }
        if (items.size() > 6) {
            return 6;
        }
        return items.size();
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        AnchorDetailViewHolder anHolder = (AnchorDetailViewHolder)holder;
        anHolder.bind(items, position);
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_details_anchor;
    }
}
