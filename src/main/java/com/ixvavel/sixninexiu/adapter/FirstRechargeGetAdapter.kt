/*
 * Binds each FirstGiftList into an item_first_recharge_get row that shows only an image, taken
 * from after_image rather than image. A click on any bound row goes to a
 * FirstRechargeGetClickListener built from this adapter, the holder and the entry.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.common.util.ImageLoader

class FirstRechargeGetAdapter(data: List<FirstGiftList>,private val context: Context):BaseQuickAdapter<FirstGiftList, FirstRechargeGetAdapter.FirstRechargeHolder>(R.layout.item_first_recharge_get,data){

    var itemClickListener: ((position: Int,view: View,giftList: FirstGiftList )-> Unit)? =null

    fun getAdapterContext() = context

    inner class FirstRechargeHolder(view: View):BaseViewHolder(view){
        val icon: ImageView = view.findViewById(R.id.ivIconItem)
    }


    override fun convert(holder: FirstRechargeHolder?, list: FirstGiftList?) {
        if (holder != null && list != null) {
            // A failed image load is swallowed, so the click listener below is still attached.
            try {
                ImageLoader.loadUrlDefault(holder.itemView.context,list.after_image, holder.icon)
            } catch (e: Exception) {
            }
            // Set on every bind so that a recycled row does not keep a listener tied to a previous
            // entry.
            holder.itemView.setOnClickListener(FirstRechargeGetClickListener(this,holder,list))
        }
    }
}
