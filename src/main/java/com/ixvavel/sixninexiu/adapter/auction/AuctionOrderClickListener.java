/*
 * Forwards a click on an auction order row to the adapter's item-click callback, passing the row
 * position and the order captured when this listener was built. The callback is read at click
 * time, so one set after binding still applies, and a null callback makes the click do nothing.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AuctionOrderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AuctionOrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;
    final AuctionOrderData order;

    @Override
    public final void onClick(View view) {
        Function2<Integer, AuctionOrderData, Unit> listener = adapter.getItemClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(position, order);
        }
    }

    AuctionOrderClickListener(OrderAdapter adapter, int position, AuctionOrderData order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }
}
