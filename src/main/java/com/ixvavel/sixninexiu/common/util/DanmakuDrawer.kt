/*
 * Customizes danmaku drawing by the item's tag. DanmakuBackgroundTag items get padding 25 and a
 * drawable resource behind their text. DanmakuBgTag items with WISHBG get padding 20 and a
 * translucent black rounded box. All other items keep the base behaviour. measure runs first and
 * sets the padding before the base measurement, and drawBackground later sizes its shape from the
 * item's paintWidth and paintHeight.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.content.ContextCompat
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

class DanmakuDrawer(val context: Context) : SpannedCacheStuffer() {
    /**
     * Each tag sets item.padding before the base call, so that call gets the updated item; other
     * items keep their own value.
     */
    override fun measure(item: BaseDanmaku, tp: TextPaint, fromWorkerThread: Boolean) {
        val q = item.tag
        if (q is DanmakuBackgroundTag) {
            item.padding = 25
        } else if (q is DanmakuBgTag) {
            val bgEnum = q.bgEnum
            when (bgEnum) {
                DanmakuBg.WISHBG -> item.padding = 20
                else -> {}
            }
        }
        super.measure(item, tp, fromWorkerThread)
    }

    /**
     * Empty override, so no text stroke is drawn for any item, whatever its tag.
     */
    override fun drawStroke(danmaku: BaseDanmaku, lineText: String, canvas: Canvas, left: Float, top: Float, paint: Paint) {
    }

    override fun drawBackground(item: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
        val q = item.tag
        // The drawable fills 0,0 to item.paintWidth by item.paintHeight, cut to whole pixels; a
        // missing drawable draws nothing.
        if (q is DanmakuBackgroundTag) {
            val resID = q.bitmapResId
            val drawable = ContextCompat.getDrawable(context, resID)
            val height = item.paintHeight
            val width = item.paintWidth
            val rect = Rect(0, 0, width.toInt(), height.toInt())
            drawable?.bounds = rect
            drawable?.draw(canvas)
        } else if (q is DanmakuBgTag) {
            val bgEnum = q.bgEnum
            when (bgEnum) {
                DanmakuBg.WISHBG -> {
                    // A new Paint is made on every draw; alpha 66 of 255 gives a black fill at
                    // roughly a quarter opacity.
                    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    mPaint.color = Color.BLACK
                    mPaint.alpha = 66
                    mPaint.style = Paint.Style.FILL
                    // The box is inset 5 px on every side, so a 200 by 60 item gets a box from 5,5
                    // to 195,55. The 150 px corner radius exceeds half that height, so the ends
                    // come out fully rounded.
                    val mRectF = RectF(5F, 5F, item.paintWidth - 5, item.paintHeight - 5)
                    canvas.drawRoundRect(mRectF, 150F, 150F, mPaint)
                }
                else -> {}
            }
        }
    }
}
