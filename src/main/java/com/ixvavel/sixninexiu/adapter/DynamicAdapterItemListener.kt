/*
 * Forwards every action from a dynamic item's view holder to DynamicAdapter.handleDynamicAction,
 * with no logic of its own.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicAdapterItemListener(
    private val dynamicActions: DynamicAdapter
) : DynamicViewHolder.OnDynamicActionListener {
    override fun onAction(dynamicInfo: Dynamic) {
        dynamicActions.handleDynamicAction(dynamicInfo)
    }
}
