/*
 * Binds each MoreDataBean to one item_more_dialog row by setting its icon resource and name text,
 * then attaches a CommentItemClickListener that holds this adapter and the item. A null holder or
 * item leaves the row unbound. The holder looks its views up in com.ixvavel.xjj.R, not in this
 * app's R.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.MoreDataBean

class MoreCommenDialogAdapter(
    data: MutableList<MoreDataBean>,
    val itemListener: ((Int?) -> Unit)? = null
) : BaseQuickAdapter<MoreDataBean, MoreCommenDialogAdapter.MoreCommenVH>(R.layout.item_more_dialog, data) {

    override fun convert(holder: MoreCommenVH?, item: MoreDataBean?) {
        if (holder != null && item != null) {
            holder.moreImage.setImageResource(item.res)
            holder.moreText.text = item.name

            // A new listener is built on every bind, so a recycled row's click refers to the item
            // it shows now.
            holder.itemView.setOnClickListener(CommentItemClickListener(this@MoreCommenDialogAdapter,item))
        }
    }


    inner class MoreCommenVH(view: View) : BaseViewHolder(view) {
        /**
         * Views are found once when the holder is created, so convert does not search the view
         * tree on every bind.
         */
        val moreImage: ImageView = view.findViewById(com.ixvavel.xjj.R.id.ivMore)
        val moreText: TextView = view.findViewById(com.ixvavel.xjj.R.id.tvMore)
    }
}
