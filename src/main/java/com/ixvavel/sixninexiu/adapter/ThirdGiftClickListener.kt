/*
 * Forwards a tap on the third gift entry to the adapter's optional click listener, passing the
 * view, that entry's content and 52dp converted to pixels.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.dpToPx

internal class ThirdGiftClickListener(
    private val adapter: NewUserGiftAdapter,
    private val bean: NewUserGiftResultDataBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener?.let {
            // A non-null list must hold at least three entries, because get(2) is not
            // range-checked.
            it.invoke(v, bean.list?.get(2)?.content, holder.itemView.context.dpToPx(52))
        }
    }
}
