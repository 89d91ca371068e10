package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.holder.BannerHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.GameListViewHolder;

import java.util.List;

/**
 * Games of the discovery page in a two-column grid below an ad banner at position 0, so game
 * positions run one ahead of the items; GameListViewHolder keeps the gap on the outer side of each
 * column.
 */
public class GameAdapter extends BaseRecyclerAdapter<Version> {
    private static final int TYPE_AD = 1;
    private static final int TYPE_GAME = 2;
    private List<AdvertiseInfo> advertises;

    public void setAdvertises(List<AdvertiseInfo> advertises) {
        this.advertises = advertises;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return viewType == TYPE_AD ? new BannerHolder(view) : new GameListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (advertises == null && items == null) return 0;
        if (items == null) return 1;
        return items.size() + 1;
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindBanner(advertises);
        } else {
            ((GameListViewHolder) holder).bind(items, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_AD : TYPE_GAME;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_AD ? R.layout.item_for_discovery_emerging_ad : R.layout.item_for_discovery_game;
    }
}
