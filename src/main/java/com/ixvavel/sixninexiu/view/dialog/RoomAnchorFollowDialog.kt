/*
 * A bottom-anchored, full-width, undimmed prompt to follow a room's anchor. showDialog stores the
 * room, shows the dialog if it is hidden, then fills in the avatar, name and slogan. The follow
 * icon gets a click listener that wraps this dialog, and onFollowInterface holds the callback for
 * a follow.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView

class RoomAnchorFollowDialog(val context: Activity) :
    BaseDialog(context) {
    /**
     * Reading roomInfo before the first showDialog throws; each later showDialog call replaces it.
     */
    lateinit var roomInfo: RoomInfo
    var onFollowInterface: FollowCallback? = null
    override fun getContentView(): Int {
        return R.layout.pop_follow_tips
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_follow_anchor)?.setOnClickListener(RoomFollowClickListener(this))

    }
    override fun isBottomPop(): Boolean {
        return true
    }
    override fun setDialogWith(): Float {
        return 1.0f
    }
    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    fun showDialog(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        // The statistics event is recorded only when the dialog goes from hidden to shown, so
        // calling showDialog while it is visible just refreshes the content.
        if (!isShowing) {
            StatisticsUtil.recordEventWithLog("8804")
            show()
        }
        // The views are filled after show(), so a repeat call updates the views already on screen.
        ImageLoader.loadHeadImage(context, roomInfo.headimage, findViewById<CircleImageFrameView>(R.id.iv_anchor_avatar))
        findViewById<TextView>(R.id.tv_anchor_name)?.text = roomInfo.nickname
        findViewById<TextView>(R.id.tv_anchor_slogn)?.text = "关注主播，不错过任何一次直播"
    }




    interface  FollowCallback {
        fun onFollow(roomInfo: RoomInfo)
    }
}
