/*
 * Forwards each action a DynamicViewHolder reports to the DynamicAdapter's handleDynamicAction,
 * passing the Dynamic through unchanged.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicForwardListener(private val adapter: DynamicAdapter) : DynamicViewHolder.OnDynamicActionListener {
    override fun onAction(dynamicInfo: Dynamic) {
        adapter.handleDynamicAction(dynamicInfo)
    }
}
