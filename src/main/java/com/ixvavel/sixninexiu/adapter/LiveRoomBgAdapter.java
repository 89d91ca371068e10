/*
 * Lists live room background entries using the shared BaseRecyclerAdapter plumbing, with every
 * view type using the same layout and a LiveRoomBgViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.LiveRoomBgViewHolder;

public class LiveRoomBgAdapter extends BaseRecyclerAdapter<LiveRoomBgImageBean.DataBean.ListBean> {


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_mblive_room_bg;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new LiveRoomBgViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        LiveRoomBgViewHolder viewHolder = (LiveRoomBgViewHolder) holder;
        // The holder receives the whole item list together with the position and picks its own
        // entry.
        viewHolder.bind(items, position);
    }
}
