/*
 * Binds GiftReturnItem entries to item_user_return_active rows, showing each item's name and
 * image. The holder sizes the content box and the icon from the screen width once, when it is
 * created, so rows keep the same proportions on any display width. The companion ratios set those
 * sizes, and each height is derived from the width just computed.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftReturnItem
import com.ixvavel.sixninexiu.common.util.ImageLoader

class UserReturenActiveAdapter(data: MutableList<GiftReturnItem>) : BaseQuickAdapter<GiftReturnItem, UserReturenActiveAdapter.UserActiveHolder>(R.layout.item_user_return_active, data){

    override fun convert(helper: UserActiveHolder?, item: GiftReturnItem?) {
        if (helper==null||item==null){
            return
        }
        helper.infoText.text=item.name

        ImageLoader.loadUrlDefault(helper.itemView.context,item.img,helper.icon)
    }

    inner class UserActiveHolder(view: View): BaseViewHolder(view){
        val contentLayout: ConstraintLayout = view.findViewById(R.id.itemContent)
        val infoText: TextView = view.findViewById(R.id.tvItemInfo)
        val icon: ImageView = view.findViewById(R.id.ivItem)


        init {
            // On a 1080 px wide screen the box becomes 210 x 170 px and the icon 162 x 137 px,
            // since each value is truncated to an Int.
            val screenPixels = view.context.resources.displayMetrics.widthPixels
            contentLayout.layoutParams = contentLayout.layoutParams.apply {
                width = (screenPixels * WIDTH_RATIO).toInt()
                height = (width * HEIGHT_RATIO).toInt()
            }

            icon.layoutParams = icon.layoutParams.apply {
                width = (screenPixels * BADGE_RATIO).toInt()
                height = (width * SCALE_RATIO).toInt()
            }
        }


    }

    /**
     * WIDTH_RATIO and BADGE_RATIO are fractions of the screen width. HEIGHT_RATIO and SCALE_RATIO
     * turn each computed width into its height.
     */
    companion object{
        const val WIDTH_RATIO = 0.195
        const val HEIGHT_RATIO = 0.81
        const val BADGE_RATIO = 0.15
        const val SCALE_RATIO = 0.85
    }

}
