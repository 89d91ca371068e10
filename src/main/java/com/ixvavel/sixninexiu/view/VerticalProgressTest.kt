/*
 * A vertical progress bar drawn on each onDraw as two gradient rounded rectangles. The first is a
 * full-size background track. The second is a foreground bar, inset by border on the left and
 * right, that fills from the bottom up to mProgress out of max. The corner radius is half the
 * width, so both ends are rounded into a pill. mProgress is a plain field, so a new value shows
 * only after the next redraw.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.ixvavel.sixninexiu.R

class VerticalProgressTest @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val mRectF = RectF()
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //边距
    val border: Int = dpToPxFloat(context, 2f)
    //默认进度
    var mProgress = 35f
    //最大值
    val max = 100f

    /**
     * 创建渐变效果
     */
    private fun createGradient(width: Float, height: Float, startColor: Int, endColor: Int): LinearGradient {
        // The gradient runs diagonally from the top-left to the bottom-right of the view, and
        // colors are clamped beyond its ends.
        return LinearGradient(0f, 0f, width, height, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //画背景
        val cornerRadius = width / 2f
        mRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        var  backGradient = createGradient(
            width.toFloat(), height.toFloat(), resources.getColor(R.color.color_start_color),
            resources.getColor(R.color.color_end_color)
        )
        mPaint.shader = backGradient
        canvas?.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint)

        // 画前景
        val progressGradient = createGradient(
            width.toFloat(), height.toFloat(), resources.getColor(R.color.color_start_color2),
            resources.getColor(R.color.color_end_color2)
        )
        // Example: with height 200 and mProgress 35, the top is 200 - 0.35 * 200 = 130, so the bar
        // covers the bottom 70px. Its bottom edge is not inset by border.
        mRectF.set(
            border.toFloat(), (height - mProgress / max * height),
            (width - border).toFloat(), height.toFloat()
        )
        mPaint.shader = progressGradient
        canvas?.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint)


    }

}
