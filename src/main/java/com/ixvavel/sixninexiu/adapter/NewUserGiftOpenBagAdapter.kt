/*
 * Shows NewUserGiftOpenDataBean entries as a grid of images through BaseQuickAdapter. Each holder
 * sizes its image from the screen width once, when it is created, and convert then loads bean.url
 * into it and attaches a click listener built from the adapter, holder and bean.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoaderUtil

class NewUserGiftOpenBagAdapter(
    data: MutableList<NewUserGiftOpenDataBean>,
    val onItemClick: (View?, String, Int)->Unit
) :
    BaseQuickAdapter<NewUserGiftOpenDataBean, NewUserGiftOpenBagAdapter.NewUserGiftOpenBagHolder>(
        R.layout.item_user_open_bag, data
    ) {
    override fun convert(holder: NewUserGiftOpenBagHolder?, bean: NewUserGiftOpenDataBean?) {
        if (holder == null || bean == null) {
            return
        }

        // A new listener is made on every bind, so after recycling it holds the bean now shown
        // rather than an earlier one.
        holder.itemView.setOnClickListener(NewUserGiftOpenBagClickListener(this, holder, bean))

        ImageLoaderUtil.loadImage(holder.itemView.context, bean.url, holder.image)



    }
    /**
     * With widthPixels = 1080, the width is (1080 × 0.168).toInt() = 181 and the height is (181 ×
     * 1.1587).toInt() = 209.
     */
    inner class NewUserGiftOpenBagHolder(view: View) : BaseViewHolder(view) {
        val image:ImageView = view.findViewById(R.id.constraintContainer)
        init {
            val defaultDisplay = view.context.resources.displayMetrics
            val widthPixels = defaultDisplay.widthPixels

            val layoutParams = image.layoutParams
            val width = (widthPixels * 0.168).toInt()
            val height = (width * 1.1587).toInt()
            layoutParams.width = width
            layoutParams.height = height
            image.layoutParams = layoutParams
        }
    }
}
