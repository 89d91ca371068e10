/*
 * On click, passes the row view, the bean's content and 19.5% of the screen width in pixels to the
 * adapter's onItemClick. A 1080-pixel-wide screen gives 210.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View

import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean

internal class NewUserGiftOpenBagClickListener(
    private val adapter: NewUserGiftOpenBagAdapter,
    private val holder: NewUserGiftOpenBagAdapter.NewUserGiftOpenBagHolder,
    private val bean: NewUserGiftOpenDataBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var width = holder.itemView.context.resources.displayMetrics.widthPixels

        adapter.onItemClick.invoke(holder.itemView, bean.content, (width * 0.195).toInt())
    }
}
