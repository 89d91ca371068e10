/*
 * Handles child clicks in the anchor list. A click on the item's parent view tags the anchor's
 * source, enters that anchor's room and records a statistics event. It does nothing if the click
 * is too quick or leaving the current room is refused.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.RoomUtils

class AnchorItemChildClickListener(private val fragment: LiveStartFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(parent: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = fragment.adapterChild.getItem(position)
        // Clicks on any other child view are ignored.
        if (view!!.id == R.id.parent) {
            if (CommonUtil.isQuickClick()) {
                return
            }
            if (!RoomUtils.leaveRoom(fragment.activity)) {
                return
            }
            info?.setFromSoucre("其他")
            AppUtils.enterRoom(fragment.context, info)
            StatisticsUtil.recordEventWithLog("91136")
        }
    }

}
