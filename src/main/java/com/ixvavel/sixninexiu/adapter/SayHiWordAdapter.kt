/*
 * Binds greeting phrases to item_say_hi_word rows. Each row shows the word. The delete icon
 * appears only for history entries, and a tap on it is handled by SayHiWordDeleteListener with
 * this adapter, the item and the holder.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SayHiWordBean

class SayHiWordAdapter(val context: Context, datas: ArrayList<SayHiWordBean>?) :
    BaseQuickAdapter<SayHiWordBean, BaseViewHolder>(R.layout.item_say_hi_word, datas) {
    override fun convert(
        helper: BaseViewHolder?,
        item: SayHiWordBean?
    ) {

        helper?.setText(com.ixvavel.xjj.R.id.contentTv, item?.word)

        // A null item falls into the else branch, so its delete icon is hidden.
        if (item != null && item.isHistory) {
            helper?.setVisible(R.id.delete, true)
        } else {
            helper?.setVisible(R.id.delete, false)
        }

        // The listener is set again on every bind, replacing any listener a recycled row held.
        helper?.getView<ImageView>(R.id.delete)?.setOnClickListener(SayHiWordDeleteListener(this, item, helper))
    }

    override fun getItemCount(): Int {
        return 5
    }


}
