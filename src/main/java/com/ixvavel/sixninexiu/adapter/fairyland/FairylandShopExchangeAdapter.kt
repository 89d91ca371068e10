/*
 * Shows a list of exchange quantities, one Int per row, as button labels. Each bind attaches a new
 * FairylandShopExchangeClickListener that receives this adapter and the row's holder.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class FairylandShopExchangeAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_fairyland_exchange_num,
    data
) {
    override fun convert(holder: BaseViewHolder?, item: Int?) {
        if (holder == null) return
        // Concatenation turns the Int into decimal text, so 10 shows "10" and a null item shows
        // "null".
        holder.itemView.findViewById<Button>(R.id.exchangeNumbutton).text = "" + item

        // The listener is rebuilt on every bind, so it always holds the holder of the row now on
        // screen.
        holder.itemView.findViewById<Button>(R.id.exchangeNumbutton).setOnClickListener(
            FairylandShopExchangeClickListener(this, holder)
        )
    }
}
