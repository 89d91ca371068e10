package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

/** Kinds of room danmaku: blessing barrages and achieved-wish lines. */
enum class DanmakuType { ROMANTIC, WISH }

/** Backgrounds DanmakuDrawer draws behind a danmaku. */
enum class DanmakuBg { WISHBG }

/**
 * Shows scrolling danmaku in a room's DanmakuView: barrages with the sender's icon, and wish
 * lines on a dark rounded background. Items follow each other 500 ms apart by their index.
 */
class DanmakuManager(private val context: Activity, val danmakuView: DanmakuView?) {

    private val danmakuContext: DanmakuContext = DanmakuContext.create()
        .setCacheStuffer(DanmakuDrawer(context), null)

    init {
        danmakuView?.setCallback(DanmakuStateListener(this))
        danmakuView?.prepare(DanmakuParser(), danmakuContext)
    }

    private fun createDanmaku(): BaseDanmaku? =
        danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext)

    /** A barrage with the sender's icon; the icon loads off the main thread. */
    fun postContentDanmaku(text: String?, iconUrl: String?, index: Int, type: DanmakuType) {
        Thread(DanmakuAddTask(context, this, iconUrl ?: "", text ?: "", createDanmaku(), index)).start()
    }

    /** A user's line, shown index * 500 ms from now. */
    fun postUserDanmaku(text: String?, index: Int, type: DanmakuType) {
        context.runOnUiThread(DanmakuRunnable(this, type, text, index))
    }

    fun addUserDanmaku(text: String?, count: Int) {
        val danmaku = createDanmaku() ?: return
        danmaku.tag = DanmakuBgTag(DanmakuBg.WISHBG)
        danmaku.text = text ?: ""
        danmaku.textSize = CommonUtil.spToPx(context, 14F).toFloat()
        danmaku.textShadowColor = Color.TRANSPARENT
        danmaku.textColor = Color.WHITE
        danmaku.priority = 1
        danmaku.setTime((danmakuView?.currentTime ?: 0L) + count * 500)
        danmakuView?.addDanmaku(danmaku)
    }

    companion object {
        /** The icon drawn in front of the text, or null without an icon. */
        @JvmStatic
        fun buildText(drawable: Drawable?, text: String): CharSequence? {
            if (drawable == null) return null
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val builder = SpannableStringBuilder("i$text")
            builder.setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }
    }
}
