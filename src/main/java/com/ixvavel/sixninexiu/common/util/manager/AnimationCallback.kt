/*
 * Bridges the end of an SVGA animation back into ValentinesDayManager. When playback finishes it
 * shows the manager's view group and posts MSG_PLAY after 5 s, carrying this event's expTime.
 * Pause and repeat are only logged.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.view.View
import com.ixvavel.sixninexiu.bean.SocketValentinesDay
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.opensource.svgaplayer.SVGACallback

internal class AnimationCallback(
    private val owner: ValentinesDayManager,
    private val valentinesDay: SocketValentinesDay?
) : SVGACallback {
    /**
     * Shows the name and head group only after the animation ends. The delayed MSG_PLAY then
     * either plays the next queued event or schedules the hide, using expTime as seconds.
     */
    override fun onFinished() {
        owner.group?.apply { kotlin.runCatching { visibility = View.VISIBLE } }
        owner.handler?.apply {
            kotlin.runCatching {
                val message = obtainMessage()
                message.what = ValentinesDayManager.MSG_PLAY
                message.obj = valentinesDay?.expTime
                sendMessageDelayed(message, 5000)
            }
        }
    }

    override fun onPause() {
        LogUtil2.logWithTag("ValentinesDayManager", "onPause: ")
    }

    override fun onRepeat() {
        LogUtil2.logWithTag("ValentinesDayManager", "onRepeat: ")
    }

    override fun onStep(frame: Int, percentage: Double) {
    }


}
