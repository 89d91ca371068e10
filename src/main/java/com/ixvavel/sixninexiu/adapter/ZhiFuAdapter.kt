/*
 * Binds payment options into rows of a custom item view, setting each row's type, its coin and
 * money figures, and its selected state. Each row gets a click listener built from this adapter
 * and the holder. Row height follows the adapter's type, and the input listener is handed to the
 * item view on every bind.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.view.ZhiFuItemView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class ZhiFuAdapter(data: List<Option>,val type: Int = TYPE_COMPACT,var isFromActivity: Boolean = false) :
    BaseQuickAdapter<Option, ZhiFuAdapter.ZhiFuViewHolder>(R.layout.item_adapter_zhifu, data) {
    companion object {
        const val TYPE_COMPACT = 0
        const val TYPE_FULL = 1
    }
    var selectListener: ((position: Int, oldPosition: Int) -> Unit)? = null

    var inputListener: ((count: CharSequence) -> Unit)? = null

    var selectedIndex = 0

    override fun convert(holder: ZhiFuViewHolder?, item: Option?) {
        holder ?: return
        item ?: return
        // The badge image appears only when the adapter was built from an activity and the option
        // is the default one.
        holder.mostSelectImage.setVisibleOrGoneSafe(isFromActivity && item.isDefault())
        holder.zhiFuItem.apply {
            setType(item.getItemType())
                .setCoinAndMoney(item.getMoney(), item.getAmount())
                .setSelectedState(item.getSelected())
            setOnClickListener(ZhiFuClickListener(this@ZhiFuAdapter, holder))
            // Compact rows are 69 dp tall, and any other type gets 55 dp.
            val height = if (type == TYPE_COMPACT) {
                holder.zhiFuItem.context.dpToPx(69)
            } else {
                holder.zhiFuItem.context.dpToPx(55)
            }
            layoutParams.height = height
            userInputMoney = inputListener
        }
    }

    class ZhiFuViewHolder(view: View) : BaseViewHolder(view) {
        val zhiFuItem: ZhiFuItemView = view.findViewById(R.id.zhifuItem)
        val mostSelectImage: ImageView = view.findViewById(R.id.mostSelectIv)
    }
}
