/*
 * Shows each LabelBean as an album thumbnail. It loads imageurl into the icon with the author
 * placeholder and shows the play overlay only when isvideo equals 1. Null holder or item values
 * are passed on as nulls to the loader and to the visibility extension, which are left to handle
 * them.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LabelBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class NewPersonDynamicAdapter(data: MutableList<LabelBean>) : BaseQuickAdapter<LabelBean, NewPersonDynamicAdapter.ViewHolder>(R.layout.item_personal_dialog_album, data) {
    override fun convert(helper: ViewHolder?, item: LabelBean?) {
        ImageLoader.loadUrlWithAuthorPlaceholder(mContext, item?.imageurl, helper?.iconImage)
        (helper?.playIcon).setVisibleOrGoneSafe(item?.isvideo == 1)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Both views are found once per holder and reused on every bind.
         */
        val iconImage = view.findViewById<ImageView>(R.id.img_personal_item_icon)
        val playIcon = view.findViewById<ImageView>(R.id.play_icon)
    }
}
