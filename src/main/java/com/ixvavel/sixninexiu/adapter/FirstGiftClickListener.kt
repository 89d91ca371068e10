/*
 * Passes a click on the first gift entry of a new-user gift bean to the adapter's click callback.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.dpToPx

class FirstGiftClickListener(private val adapter: NewUserGiftAdapter, private val bean: NewUserGiftResultDataBean, private val holder: BaseViewHolder):View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing is called when the callback is unset, a null list yields null content, and 71 dp
        // is converted to pixels.
        adapter.clickListener?.invoke(v as View, bean.list?.get(0)?.content, holder.itemView.context.dpToPx(71))
    }

}
