package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.holder.BaseViewHolder2;
import com.ixvavel.sixninexiu.holder.GameViewHolder2;

/**
 * Games of the discovery page in a two-column grid; GameViewHolder2 keeps the gap on the outer
 * side of each column.
 */
public class GameAdapter extends BaseRecyclerAdapter<Version> {

    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewType) {
        return new GameViewHolder2(view);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ((GameViewHolder2) holder).bind(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_for_discovery_game;
    }
}
