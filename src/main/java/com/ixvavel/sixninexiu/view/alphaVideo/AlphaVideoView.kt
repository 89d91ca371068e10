/*
 * Plays a transparent video file through a lazily created AnimView child that fills this layout.
 * playVideo builds the child on first use, stops the previous clip when the path changes, sets
 * both views visible and starts playback. release stops and removes the child, so the next
 * playVideo builds a new one. The listener callbacks only log.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ALog
import java.io.File

/**
 * 使用 AnimView 播放透明视频
 */
class AlphaVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), IAnimListener {

    var mAnimView: AnimView? = null
    /**
     * Full path of the last clip passed to playVideo, used to detect a change of clip.
     */
    var lastPath = ""

    private fun initAnimView() {
        // Failures while building the player are swallowed, leaving mAnimView null so later calls
        // through ?. do nothing.
        kotlin.runCatching {
            mAnimView = AnimView(context).apply {
                layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                setLoop(Int.MAX_VALUE)
                supportMask(true, true)
                enableAutoTxtColorFill(true)
                setVideoMode(1)
                enableVersion1(true)
                this@AlphaVideoView.addView(this)
            }
        }

    }

    private fun initAnimLog() {
        ALog.isDebug = false
        ALog.log = LogcatLogger()
    }

    /**
     * 播放传进来的视频
     * filePath 文件夹路径
     * fileName 文件名
     */
    fun playVideo(filePath: String, fileName: String) {
        val path = "$filePath/$fileName"
        if (path.isEmpty()) {
            return
        }

        LogUtil2.log("AlphaVideoView", "startVideoGift")

        // Runs on the first call and again after each release.
        if (mAnimView == null && context != null) {
            initAnimView()
            initAnimLog()
        }

        // Nothing is stopped on the first play or when the same path is played again.
        if (lastPath.isNotEmpty() && lastPath != path) {
            //把上一个播放的视频清空
            mAnimView?.stopPlay()
            mAnimView?.clearAnimation()
            mAnimView?.removeAllViews()

        }
        lastPath = path


        mAnimView?.setVisibleOrGoneSafe(true)
        setVisibleOrGoneSafe(true)

        val file = File(path)

        mAnimView?.startPlay(file)
        mAnimView?.setAnimListener(this)
    }

    /**
     * 释放并回收资源
     */
    fun release() {
        mAnimView?.stopPlay()
        mAnimView?.setVisibleOrGoneSafe(false)
        setVisibleOrGoneSafe(false)

        removeAllViews()
        // Clearing the reference makes the next playVideo create and add a fresh AnimView.
        mAnimView = null
    }

    override fun onVideoStart() {
        LogUtil2.log("AlphaVideoView", "onVideoStart")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        LogUtil2.log("AlphaVideoView", "onVideoRender")
    }

    override fun onVideoComplete() {
        LogUtil2.log("AlphaVideoView", "onVideoComplete")
    }

    override fun onVideoDestroy() {
        LogUtil2.log("AlphaVideoView", "onVideoDestroy")
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        LogUtil2.log("AlphaVideoView", "onFailed:$errorMsg")
    }

}
