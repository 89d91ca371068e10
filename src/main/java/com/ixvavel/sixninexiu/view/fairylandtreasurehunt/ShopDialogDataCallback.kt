/*
 * Loads shop data into FairylandShopDialog by replacing its goods list and building the
 * exchange-count list with a click handler.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandShopExchangeAdapter
import com.ixvavel.sixninexiu.bean.ShopData
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

class ShopDialogDataCallback(val dialog: FairylandShopDialog) : Callbacks.ShopCallback {
    override fun onShop(data: ShopData) {

        // A null or empty lists leaves both the goods and the exchange-count list as they were.
        if (data.lists != null && data.lists.isNotEmpty()) {
            dialog.getGoods().clear()
            dialog.getGoods().addAll(data.lists)
            dialog.getGoodsAdapter().notifyDataSetChanged()

            val adapter = FairylandShopExchangeAdapter(data.exchange_count.toCollection(ArrayList()))
            dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy).adapter = adapter
            // The listener receives the same data, so the positions it gets index the
            // exchange_count this adapter shows.
            adapter.setOnItemClickListener(ExchangeNumClickListener(this, data))
        }
    }
}
