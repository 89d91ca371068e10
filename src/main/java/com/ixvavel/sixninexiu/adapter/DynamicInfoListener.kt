/*
 * Forwards the DynamicViewHolder action callback to the DynamicListAdapter given at construction,
 * so the adapter handles each dynamic item that a view holder reports.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.DynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

/*****************************************************************************************************
 * 动态信息列表适配器 --- 监听
 ***************************************************************************************************** */
internal class DynamicInfoListener(
    private val adapter: DynamicListAdapter
) : DynamicViewHolder.OnDynamicActionListener {
    /**
     * Forwards every action unchanged to the adapter's handleDynamicAction.
     */
    override fun onAction(dynamicInfo: Dynamic) {
        adapter.handleDynamicAction(dynamicInfo)
    }

}
