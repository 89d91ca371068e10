/*
 * Opens ad pages, in-room web views, in-room games and anchor rooms, and closes the live room.
 * openAdvertiseActivity starts an activity and openAnchorRoom hands off to DialogUtils.enterRoom.
 * Every other method only posts a broadcast through BroadcastHelper, and a receiver listening for
 * that action does the work.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig

object AdvertiseLauncher {

    /**
     * 发送关闭广播
     * @param b  true 关闭  false 不变
     */
    @JvmStatic
    fun sendCloseLiveRoom(b: Boolean) {
        // When b is false nothing is sent, so a caller can pass its condition straight in.
        if (b) {
            val bundle = Bundle()
            bundle.putInt("status", 1)
            BroadcastHelper.getInstance()
                .sendBroadcast(
                    "action_gotoclose_liveroom",
                    1048581,
                    bundle
                )
        }
    }

    @JvmStatic
    fun openAdvertiseActivity(context: Context?, mTitle: String?, mLink: String?) {
        val i = Intent(context, AdvertiseActivity::class.java)
        // The same title is stored under both "title" and "advertiseMentTitle".
        i.putExtra("title", mTitle)
        i.putExtra("advertiseMentTitle", mTitle)
        i.putExtra("url", mLink)
        // NEW_TASK lets a non-activity context start the page; with a null context the intent is
        // built but never started.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(i)
    }

    @JvmStatic
    fun openLiveRoomWeb(url: String?, title: String? = "", showType: Int = 1) {
        // A null url drops the request; title defaults to "" and showType to 1.
        if (url != null) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putInt("show_type", showType)
            BroadcastHelper.getInstance().sendTargetBroadcast("action_open_live_room_web", bundle)
        }
    }

    @JvmStatic
    fun openLiveRoomThanMore() {
        BroadcastHelper.getInstance().sendTargetBroadcast("action_open_live_room_than_more")
    }

    @JvmStatic
    fun openLiveRoomGame(gameId: String) {
        if (CommonUtil.isQuickClick()) return
        // The game broadcast goes out only when urlGameName is 0; any other value does nothing,
        // and so do quick repeated taps.
        if (AppConfig.getInstance().urlGameName == 0) {
            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            BroadcastHelper.getInstance().sendTargetBroadcast("action_open_live_room_game", bundle)
        }
    }

    @JvmStatic
    fun openAnchorRoom(context: Context?, rid: String?) {
        if (rid != null) {
            val anchorInfo = AnchorInfo()
            anchorInfo.rid = rid
            DialogUtils.enterRoom(context, anchorInfo)
        }
    }

}
