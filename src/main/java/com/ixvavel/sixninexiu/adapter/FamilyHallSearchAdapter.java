/*
 * Supplies the family search list to the shared BaseRecyclerAdapter base. Every row uses one
 * layout and gets a FamilyHallViewHolder, and binding is delegated to that holder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.FamilyHallViewHolder;

//搜索家族的adapter
public class FamilyHallSearchAdapter extends BaseRecyclerAdapter<FamilyHallInfo> {

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_family_search;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        // Always a FamilyHallViewHolder, because bindItem casts to that type. These two
        // methods must change together.
        return new FamilyHallViewHolder(view);
    }

    /**
     * Passes the whole items list plus the position, so the holder picks out its own entry.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder allViewHolder, int position) {
        ((FamilyHallViewHolder)allViewHolder).bindData(items,position);
    }
}
