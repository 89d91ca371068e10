/*
 * Runnable that loads the icon at iconUrl on whatever thread runs it, then moves to the UI thread
 * to style the given danmaku and add it to danmakuManager's view. Styling sets a background tag,
 * icon-plus-text, a 14sp white shadowless text and priority 1, and start times are staggered by
 * delayIndex.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.Color
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.utils.BitmapUtils
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.jetbrains.anko.runOnUiThread

internal class DanmakuAddTask(private val context: Context, private val danmakuManager: DanmakuManager, private val iconUrl: String, private val message: String, private var danmaku: BaseDanmaku?, private val delayIndex: Int) : Runnable {
    override fun run() {
        try {
            val drawable = BitmapUtils.getHttpUrlToDrawable(iconUrl)
            val danmakuBackgroundTag = DanmakuBackgroundTag(R.drawable.danmaku_bg)
            val realMsg = "       $message       "
            context.runOnUiThread {
                if (danmaku != null) {
                    danmaku!!.tag = danmakuBackgroundTag
                    // Falls back to the padded plain text when buildText returns null.
                    danmaku!!.text = DanmakuManager.buildText(drawable, realMsg) ?: realMsg
                    danmaku!!.textSize = CommonUtil.spToPx(context, 14F).toFloat()
                    danmaku!!.textShadowColor = Color.TRANSPARENT
                    // Entries are spaced 500 ms apart from the view's current time, e.g.
                    // delayIndex 3 starts 1500 ms later; with no view the base time is 0.
                    danmaku!!.setTime((danmakuManager.danmakuView?.currentTime ?: 0L) + delayIndex * 500)
                    danmaku!!.priority = 1
                    danmaku!!.textColor = Color.WHITE
                }
                LogUtil2.log("DanmakuManager", "addDanmaku")
                danmakuManager.danmakuView?.addDanmaku(danmaku)
            }
        } catch (e: Exception) {
        }

    }
}
