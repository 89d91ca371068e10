/*
 * Builds one FamilyRankHolder for each row, inflated from the discovery family-rank layout.
 * Binding gives the holder the whole family list plus the row position, so the holder picks the
 * row's family itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.FamilyRankHolder;

/**
 * Family ranking: one FamilyRankHolder row per family, crowned for the first three.
 */
public class FamilyRankAdapter extends BaseRecyclerAdapter<Family> {

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new FamilyRankHolder(view);
    }

    /**
     * The full list and the position are passed instead of one family, so the holder can use the
     * position as well as the entry it looks up.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((FamilyRankHolder) holder).bindFamilyRank(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_for_discovery_family_rank;
    }
}
