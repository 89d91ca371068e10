/*
 * Fills each page of a hot-anchor banner row and sends taps on it back to HomeHotAdapter, using
 * the row position, holder and HomeInfo fixed when the object was built.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView
import com.ixvavel.sixninexiu.view.banner.BGABanner

class AnchorBannerClickListener internal constructor(private val adapter: HomeHotAdapter, private val mList: MutableList<*>,
                                private val position: Int,
                                private val holder: BaseViewHolder,
                                private val info: HomeInfo) : BGABanner.Adapter<View, AnchorInfo> {
    override fun fillBannerItem(banner: BGABanner?, view: View?, anchorInfo: AnchorInfo?, index: Int) {
        if (view != null && anchorInfo != null) {
            // The row position, not the banner index, goes both to setData and to the click
            // callback, so every page of one banner reports the same row.
            view.findViewById<HomeHotAnchorItemView>(R.id.itemLeft).setData(anchorInfo, position, adapter.itemWidth, true) {
                adapter.onAnchorClick(holder.itemView.context, it, info.dealWithType, position)
            }
        }
    }
}
