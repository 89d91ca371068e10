/*
 * Handles a tap on an anchor row of the LeaveRoomNormalDialog list. It reads the tapped
 * AdviseAnchorInfo from the adapter and copies its room type, status, room id and images into a
 * new AnchorInfo. It then sends the close-live-room notice, records a statistic and enters that
 * room with the dialog's context.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.adapter.AnchorDialogAdapter
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil

/**
 * 点击进入房间
 */
internal class AnchorItemClickListener(private val dialog: LeaveRoomNormalDialog,
                                       private val adapter: AnchorDialogAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // A quick repeat tap returns early, so the same room is not entered twice.
        if(CommonUtil.isQuickClick()) return
        // The position i indexes the adapter given to the constructor, not quickAdapter, and the
        // cast expects every item there to be an AdviseAnchorInfo.
        val itemBean = adapter.data[i] as AdviseAnchorInfo
        //前往直播间
        val anchorInfo = AnchorInfo().apply {
            roomType = Integer.valueOf(itemBean.room_type)
            status = Integer.valueOf(itemBean.status)
            rid = itemBean.rid
            phonehallposter = itemBean.phonehallposter
            headimage = itemBean.headimage
            headimage120 = itemBean.headimage120
        }
        // The notice and the statistic come before enterRoom, so both already happen if entering
        // the room fails.
        AdvertiseLauncher.sendCloseLiveRoom(false)
        StatisticsUtil.recordEventWithLog("999141")
        AppUtils.enterRoom(dialog.context, anchorInfo)
    }
}
