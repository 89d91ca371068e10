/*
 * Passes each action from a dynamic view holder unchanged to
 * DynamicListAdapter.handleDynamicAction.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicItemListener(
    private val adapter: DynamicListAdapter
) : DynamicViewHolder.OnDynamicActionListener {

    override fun onAction(dynamicInfo: Dynamic) {

        adapter.handleDynamicAction(dynamicInfo)
    }
}
