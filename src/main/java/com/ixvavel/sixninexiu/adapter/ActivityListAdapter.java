/*
 * Adapts a list of ActivityInfo items to a RecyclerView: each row inflates the activities item
 * layout, and an ActivityViewHolder binds it from the shared item list by position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInfo;
import com.ixvavel.sixninexiu.holder.ActivityViewHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

public class ActivityListAdapter extends BaseRecyclerAdapter<ActivityInfo> {

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ActivityViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds because createViewHolder returns only ActivityViewHolder instances.
        ActivityViewHolder actHolder = (ActivityViewHolder) holder;
        actHolder.bind(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_activities_item;
    }
}
