/*
 * Handles two message kinds on the fragment's handler, both reading dynamicList. A play message
 * carries a one-based position and a FrameLayout; it moves the shared video view into that frame
 * and starts the item's short video through the proxy. A visibility message carries a one-based
 * start and end and records a view for each item in that range.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.audio.DynamicHelper

internal class VideoPlayHandler(private val fragment: AttentionListFragment2) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val messageType = msg.what
        val list = fragment.dynamicList
        // arg1 is one-based, so with three items arg1 3 reads list[2], while arg1 4 fails the
        // bound check.
        if (messageType == fragment.msgPlayVideo && list != null && msg.arg1 < list.size + 1 && list[msg.arg1 - 1] != null) {
            val dym = list[msg.arg1 - 1]
            if (dym!!.getShortvideo() != null) {
                AudioRecordManager.stop()
                fragment.videoContainer = msg.obj as FrameLayout
                fragment.playingPosition = msg.arg1
                // The view is taken from MainTabActivity's videoCoverView on first use and cached
                // on the fragment; other hosts leave it null, so nothing plays.
                if (fragment.videoView == null && fragment.activity != null && !fragment.activity!!.isFinishing && fragment.activity is MainTabActivity) {
                    fragment.videoView = (fragment.activity as MainTabActivity).videoCoverView
                }
                val videoPlayer = fragment.videoView
                if (videoPlayer != null) {
                    videoPlayer.setMute(!ZalvoTiaApplication.flagNa)
                    videoPlayer.setLoop(true)
                    videoPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                    val url = fragment.videoProxy.getProxyUrl(dym.shortvideo!!.videoUrl)
                    videoPlayer.setVideoPath(url)
                    videoPlayer.alpha = 0f
                    videoPlayer.start()
                    val videoContainer = fragment.videoContainer
                    if (videoContainer != null) {
                        videoContainer.visibility = View.VISIBLE
                        // A view can have only one parent, so it is detached from its previous
                        // container before it is added here.
                        val videoParent = videoPlayer.parent as? ViewGroup
                        videoParent?.removeView(videoPlayer)
                        videoContainer.removeAllViews()
                        videoContainer.addView(videoPlayer)
                    }
                }
            }
        }
        if (messageType == fragment.msgCheckVisible && list != null) {
            val start = msg.arg1
            val end = msg.arg2
            // Both ends must lie in 1..size with start ≤ end; for example, size 5 with arg1 2 and
            // arg2 4 records indices 1 to 3.
            if (start >= 1 && start < list.size + 1 && end >= 1 && end < list.size + 1 && start <= end) {
                for (i in start..end) {
                    val item = list[i - 1]
                    DynamicHelper.recordView(item!!.getDynamicid())
                }
            }
        }
        return true
    }
}
