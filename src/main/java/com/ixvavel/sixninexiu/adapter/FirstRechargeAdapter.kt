/*
 * Binds each FirstGiftList into an item_first_recharge row, setting its name and loading its image
 * into the icon view. A click on any bound row goes to a FirstRechargeClickListener built from
 * this adapter, the holder and the entry. itemClickListener and getAdapterContext are public so
 * outside code can reach them.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.common.util.ImageLoader

class FirstRechargeAdapter(data: List<FirstGiftList>,private val context: Context):BaseQuickAdapter<FirstGiftList, FirstRechargeAdapter.FirstRechargeHolder>(R.layout.item_first_recharge,data){

    var itemClickListener: ((position: Int,view: View,giftList: FirstGiftList )-> Unit)? =null

    fun getAdapterContext() = context

    inner class FirstRechargeHolder(view: View):BaseViewHolder(view){
        val icon: ImageView = view.findViewById(R.id.ivIconItem)
        val name: TextView = view.findViewById(R.id.tvNameItem)
    }


    /**
     * A null holder or entry leaves the row unbound.
     */
    override fun convert(holder: FirstRechargeHolder?, list: FirstGiftList?) {
        if (holder != null && list != null) {
            holder.name.text=list.name
            // Any exception from the image load is dropped, so the name and the click listener are
            // still set.
            try {
                ImageLoader.loadUrlDefault(holder.itemView.context,list.image, holder.icon)
            } catch (e: Exception) {
            }
            holder.itemView.setOnClickListener(FirstRechargeClickListener(this,holder,list))
        }
    }
}
