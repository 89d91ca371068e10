/*
 * Forwards a click on the fifth new-user gift slot to the adapter's click listener. The listener
 * gets the view, the content of list index 4 (null if the list is null) and 52 dp in pixels.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.dpToPx

internal class FifthGiftClickListener(
    private val adapter: NewUserGiftAdapter,
    private val bean: NewUserGiftResultDataBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no listener set, the click is ignored.
        adapter.clickListener?.let {
            it.invoke(v, bean.list?.get(4)?.content, holder.itemView.context.dpToPx(52))
        }
    }
}
