/*
 * Routes a click on a bidding shop item to the adapter's item-click callback with the holder's
 * view and the shop captured at construction; nothing happens while no callback is set.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.view.View;

import com.ixvavel.sixninexiu.bean.BiddingShopInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BiddingShopClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GoodsAdapter.GoodsViewHolder holder;
    final BiddingShopInfo shop;

    @Override
    public final void onClick(View view) {
        Function2<View, BiddingShopInfo, Unit> listener = adapter.getMItemClickListener();
        if (listener != null) {
            // The holder's view is passed, not the view argument onClick receives, so the callback
            // always gets the same view for this item.
            Unit unit = listener.invoke(holder.getView(), shop);
        }
    }

    BiddingShopClickListener(GoodsAdapter adapter, GoodsAdapter.GoodsViewHolder holder, BiddingShopInfo shop) {
        this.adapter = adapter;
        this.holder = holder;
        this.shop = shop;
    }
}
