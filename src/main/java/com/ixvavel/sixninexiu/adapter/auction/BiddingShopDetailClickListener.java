/*
 * Routes a click to the adapter's buy-now callback, not its item-click callback, passing the
 * holder's view and the shop captured at construction; nothing happens while that callback is
 * null.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.view.View;

import com.ixvavel.sixninexiu.bean.BiddingShopInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BiddingShopDetailClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GoodsAdapter.GoodsViewHolder holder;
    final BiddingShopInfo shop;

    @Override
    public final void onClick(View view) {
        Function2<View, BiddingShopInfo, Unit> listener = adapter.getMBuyNowListener();
        if (listener != null) {
            // As in the item-click case, the callback gets the holder's view rather than the view
            // onClick receives.
            Unit unit = listener.invoke(holder.getView(), shop);
        }
    }

    BiddingShopDetailClickListener(GoodsAdapter adapter, GoodsAdapter.GoodsViewHolder holder, BiddingShopInfo shop) {
        this.adapter = adapter;
        this.holder = holder;
        this.shop = shop;
    }
}
