/*
 * Handles a tap in the exchange-count list of a FairylandShopDialog. It shows the picked count,
 * updates the button state and collapses the list.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ShopData

class ExchangeNumClickListener(private val owner: ShopDialogDataCallback, private val shopData: ShopData) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // position indexes the same exchange_count array the list adapter was built from in
        // ShopDialogDataCallback, so the tapped row and the value match.
        owner.dialog.findViewById<TextView>(R.id.exchangeNumTv).text = shopData.exchange_count[position].toString()
        owner.dialog.changeButtonStatus()
        // The list is hidden and numArrow is reset to game_fairyland_exchange_num_to_bottom.
        owner.dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy).visibility = View.GONE
        owner.dialog.findViewById<ImageView>(R.id.numArrow).setImageResource(R.drawable.game_fairyland_exchange_num_to_bottom)
    }
}
