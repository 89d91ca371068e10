/*
 * Passes a click on the second gift entry of a new-user gift bean to the adapter's click callback.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.dpToPx

class SecondGiftClickListener(private val adapter: NewUserGiftAdapter, private val bean: NewUserGiftResultDataBean, private val holder: BaseViewHolder):View.OnClickListener {
    override fun onClick(v: View?) {
        // This reads index 1, unlike the first-gift listener, and sends the same 71 dp offset in
        // pixels.
        adapter.clickListener?.invoke(v as View, bean.list?.get(1)?.content, holder.itemView.context.dpToPx(71))
    }

}
