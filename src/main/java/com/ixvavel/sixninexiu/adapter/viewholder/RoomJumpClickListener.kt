/*
 * Handles a tap that should lead into a live room. It sends signed-out users to login and records
 * a statistics event for some isplay values. It then opens the anchor detail screen or enters the
 * room named in the post's at_room field, depending on identity.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.config.TabTitles

/**
 * 直播间跳转点击监听器
 */
internal class RoomJumpClickListener(
    private val context: Context,
    private val dynamic: Dynamic,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(
                context as Activity,
                context.getResources().getString(R.string.live_login_audience),
            )
            return
        }
        // Only isplay 1 and 3 record an event; other values log nothing but still navigate.
        if (dynamic.isplay == 1) {
            StatisticsUtil.recordEventWithLog("999219")
        } else if (dynamic.isplay == 3) {
            StatisticsUtil.recordEventWithLog("999218")
        }
        // Identity 2 opens the anchor detail for the post's rid, tagged with the dynamic tab title
        // as its entry point; any other identity falls through to at_room.
        if (dynamic.identity == 2) {
            val anchor = AnchorInfo()
            anchor.setRid(dynamic.rid.toString())
            anchor.setEnterFrom(TabTitles.dynamicTitle)
            AppUtils.openAnchorDetail(context, anchor)
        } else {
            // 从动态内容中获取 at_room 并跳转
            val atRoom = dynamic.info?.at_room
            // A missing or non-positive at_room ends the tap silently; e.g. an at_room of 0 opens
            // nothing.
            if (atRoom != null && atRoom > 0) {
                AppUtils.enterRoomWithInfo(context, 0, atRoom.toString(), 0, "")
            }
        }
    }
}
