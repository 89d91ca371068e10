/*
 * Fills a grid with fixed-size square picture tiles. Each holder sets its image to itemHeight in
 * both width and height when it is created, convert loads the URL with rounded corners, and every
 * tile click calls the single clickListener.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine

class MsgDynamicPicAdapter(data: List<String>, val itemHeight: Int) :
    BaseQuickAdapter<String, MsgDynamicPicAdapter.MsgDynamicPicHolder>(R.layout.item_msg_dynamic_pic, data) {

    /**
     * While this is null, tile taps do nothing.
     */
    var clickListener: (() -> Unit)? = null

    override fun convert(holder: MsgDynamicPicHolder?, item: String?) {
        if (holder == null) {
            return
        }
        // A null item skips the image load, but the click listener is still set.
        item?.let { url ->
            GlideEngine.loadCornerImage(holder.ivDynamicPic, url, null)
        }

        holder.itemView.setOnClickListener {
            clickListener?.invoke()
        }
    }

    inner class MsgDynamicPicHolder(view: View) : BaseViewHolder(view) {

        val ivDynamicPic: ImageView = view.findViewById(R.id.ivDynamicPic)

        /**
         * The size is set once per holder, at creation.
         */
        init {
            ivDynamicPic.apply {
                val layoutParams = this.layoutParams
                layoutParams.width = itemHeight

                // The lambda always returns itemHeight, so height always equals width.
                val heightFor: (Int) -> Int? = { itemHeight }
                heightFor(layoutParams.width)?.let {
                    layoutParams.height = it
                }
                this.layoutParams = layoutParams
            }
        }

    }

}
