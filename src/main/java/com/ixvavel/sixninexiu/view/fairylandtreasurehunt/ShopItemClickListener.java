/*
 * Item click handler for the shop's goods list that moves the selection to the tapped position. It
 * stores the new position, calls changeButtonStatus, rewrites every goods entry's select flag and
 * then refreshes the adapter.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.bean.FairylandShopGoods;

final class ShopItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    final FairylandShopDialog dialog;

    ShopItemClickListener(FairylandShopDialog fairylandShopDialog) {
        this.dialog = fairylandShopDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Tapping the already selected item does nothing, so no redraw happens.
        if (this.dialog.getCurrentSelectPostion() != i) {
            this.dialog.setCurrentSelectPostion(i);
            this.dialog.changeButtonStatus();
            // Mark only the newly selected goods as selected
            int index = 0;
            for (FairylandShopGoods fairylandShopGoods : this.dialog.getGoods()) {
                int index2 = index + 1;
                // The counter follows getGoods iteration order, so it matches the adapter position
                // only while both orders agree; selecting 2 of four goods gives false, false,
                // true, false.
                fairylandShopGoods.setSelect(index == this.dialog.getCurrentSelectPostion());
                index = index2;
            }
            this.dialog.getGoodsAdapter().notifyDataSetChanged();
        }
    }
}
