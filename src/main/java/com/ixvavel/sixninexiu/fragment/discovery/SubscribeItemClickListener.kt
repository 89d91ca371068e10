/*
 * Handles child clicks in the subscription grid. A click on the view with id parent takes that
 * row's item and enters its room, with roomType set to 0 when the item or its field is null.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils

class SubscribeItemClickListener(val fragment: SubscribeLiveFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
        val info = fragment.adapter.getItem(position)
        when (view.id) {
            R.id.parent -> {
                AppUtils.enterRoomWithInfo(fragment.context, info?.roomType
                        ?: 0, info?.rid, 1, info?.nickname)
            }
        }
    }

}
