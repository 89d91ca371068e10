/*
 * Handles an action reported by a dynamic item's view holder by storing that item as the adapter's
 * current dynamic.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class TopicDynamicCallback constructor(
    private val adapter: DynamicFeedAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : DynamicViewHolder.OnDynamicActionListener {

    override fun onAction(dynamicInfo: Dynamic) {
        // Each action replaces the stored dynamic, so the adapter keeps only the latest one.
        adapter.currentDynamic = dynamicInfo
    }

}
