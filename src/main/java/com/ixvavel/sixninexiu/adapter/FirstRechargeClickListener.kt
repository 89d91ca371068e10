/*
 * Forwards a tap to the adapter's itemClickListener. It passes the holder's position read at click
 * time, the row view, and the giftList captured at construction. It does nothing while the
 * listener is null.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.FirstGiftList

internal class FirstRechargeClickListener(
    private val adapter: FirstRechargeAdapter,
    private val holder: FirstRechargeAdapter.FirstRechargeHolder,
    private val giftList: FirstGiftList
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.itemClickListener?.invoke(holder.adapterPosition, holder.itemView, giftList)
    }

}
