/*
 * Handles the two buttons of LeaveRoomDialog. Close broadcasts a close-live-room action with
 * status 1, dismisses and records a statistic. Follow calls followAnchor and leaves the dialog
 * open.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.xjj.R

/**
 * 离开房间弹窗的点击监听：退出直播间或关注主播
 */
internal class LeaveRoomClickListener(private val dialog: LeaveRoomDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_leave_room_close -> {//立刻退出
                // The Bundle is filled and sent inside apply, with this as the extras.
                Bundle().apply {
                    putInt("status", 1)
                    BroadcastHelper.getInstance().sendBroadcast("action_new_toclose_liveroom", 1048581, this)
                }
                dialog.dismiss()
                StatisticsUtil.recordEventWithLog("999146")
            }
            R.id.txt_leave_room_follow -> {//关注ta
                dialog.followAnchor()
            }
        }
    }
}
