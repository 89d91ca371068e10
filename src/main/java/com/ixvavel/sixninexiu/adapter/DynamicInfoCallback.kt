/*
 * Passes a view holder's action report to the feed adapter, which keeps the reported dynamic as
 * its currentDynamic, just as the image callback does.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicInfoCallback internal constructor(
    private val adapter: DynamicFeedAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : DynamicViewHolder.OnDynamicActionListener {
    override fun onAction(dynamicInfo: Dynamic) {
        adapter.currentDynamic = dynamicInfo
    }
}
