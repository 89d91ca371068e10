/*
 * Binds short-video entries from the inherited items list into a RecyclerView, with one layout and
 * one holder type for every row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.ShortVideoViewHolder;

public class ShortVideoAdapter extends BaseRecyclerAdapter<VideoRoomBean.VideoInfo> {
    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_for_short_video_item;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ShortVideoViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) holder;
        // The holder gets the whole list plus the position and picks its own entry.
        shortVideoViewHolder.bind(items,position);
    }


}
