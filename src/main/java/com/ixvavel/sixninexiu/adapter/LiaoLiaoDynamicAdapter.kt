/*
 * Binds each LiaoLiaoDynamic to an album grid cell. It loads the entry's imageurl into the icon
 * with a square placeholder and sets the play icon's visibility from isvideo. A null holder or
 * item is skipped, so a recycled cell keeps whatever it showed before.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.common.util.ImageLoader

class LiaoLiaoDynamicAdapter(val context: Context, data: List<LiaoLiaoDynamic?>) :
    BaseQuickAdapter<LiaoLiaoDynamic?, BaseViewHolder?>(R.layout.item_personal_dialog_album, data) {

    override fun convert(helper: BaseViewHolder?, item: LiaoLiaoDynamic?) {
        if (helper != null) {
            if (item != null) {
                ImageLoader.loadUrlWithTagAndPlaceholder(context, item.imageurl, helper.getView<ImageView>(R.id.img_personal_item_icon), R.drawable.dynamic_square)
           // Only isvideo == 1 counts as a video; any other value, including 0, takes the else
           // branch and passes the opposite flag to setGone.
           if (item.isvideo==1){
               helper.setGone(R.id.play_icon,true)
           }else{
               helper.setGone(R.id.play_icon,false)
           }
            }
        }
    }
}
