/*
 * Feeds guard counts to a VerticalBannerAdapter, inflating a fresh item layout for each requested
 * position.
 */
package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerAdapter

class GuardAdapter(
    /**
     * 上下文
     */
    val context: Context,
    /**
     * 守护人数列表
     */
    val list: List<Int>
) : VerticalBannerAdapter<Int>(context, list) {

    override fun getView(position: Int): View {
        val view = inflate(R.layout.item_guard)
        val holder = GuardViewHolder(view)

        // A nonzero count replaces the icon with text, so 12 shows "12人"; a zero count leaves the
        // item as inflated.
        if (list[position] != 0) {
            holder.image.setVisibleOrGoneSafe(false)
            holder.text.setVisibleOrGoneSafe(true)
            holder.text.text = list[position].toString() + "人"
        }

        return view
    }

    class GuardViewHolder(itemView: View) {
        var image: ImageView = itemView.findViewById(R.id.ivGuard)
        var text: TextView = itemView.findViewById(R.id.tvGuardNum)
    }
}
