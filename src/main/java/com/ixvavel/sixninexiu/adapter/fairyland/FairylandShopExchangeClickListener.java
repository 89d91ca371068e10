/*
 * Reroutes a tap to the FairylandShopExchangeAdapter's BaseQuickAdapter item-click listener. It
 * passes the adapter, the holder's item view and the holder's position, so clicks on this view
 * reach the same handler as item clicks.
 */
package com.ixvavel.sixninexiu.adapter.fairyland;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

final class FairylandShopExchangeClickListener implements View.OnClickListener {
    final FairylandShopExchangeAdapter adapter;
    final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter.OnItemClickListener onItemClickListener = adapter.getOnItemClickListener();
        FairylandShopExchangeAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = holder;
        // getAdapterPosition is read at click time, so it reflects moves since binding; while the
        // holder's position is pending it returns RecyclerView.NO_POSITION.
        onItemClickListener.onItemClick(adapter, viewHolder.itemView, viewHolder.getAdapterPosition());
    }

    FairylandShopExchangeClickListener(final FairylandShopExchangeAdapter adapter, final BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
