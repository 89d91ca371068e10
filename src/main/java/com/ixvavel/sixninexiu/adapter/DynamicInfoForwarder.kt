package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

/**
 * Forwards every dynamic action from a view holder to adapter.handleDynamicAction.
 */
class DynamicInfoForwarder internal constructor(private val adapter: DynamicListAdapter) :
    DynamicViewHolder.OnDynamicActionListener {

    override fun onAction(dynamicInfo: Dynamic) {
        adapter.handleDynamicAction(dynamicInfo)
    }
}
