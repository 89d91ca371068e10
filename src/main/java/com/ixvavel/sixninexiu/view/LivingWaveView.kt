/*
 * Draws three bars centered in the view that pulse like a sound wave: the outer bars grow while
 * the middle one shrinks, then the movement reverses. frameRunnable advances a shared phase
 * counter, rewrites barHeights and reposts itself every 10 ms, while onDraw turns barHeights into
 * rectangles. Callers start the loop with scheduleFrame() and stop it with cancelFrame();
 * detaching from the window also stops it. With wrap_content in both directions the view measures
 * itself to a 30 x 30 px box.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

@RequiresApi(21)
class LivingWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {

        const val TAG = "VideoWaveView >> "
        const val BAR_COUNT = 3
        const val BAR_WIDTH = 6            // wave 线条宽度 (px)
        const val BAR_SPACING = 6
        const val FRAME_DELAY_MS = 10L    // 动画刷新间隔

    }

    private val defaultWidth = 30
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 5f
        color = ContextCompat.getColor(context,R.color.white)
        pathEffect= CornerPathEffect(3f)
    }
    private var barRect:Rect?=null
    private var phase = 0                      //高度相位

    private val maxPhase = 20                 // 高度步进数
    private val stepSize = 1
    private val minHeight = 10                // 短线高度
    /**
     * 1 * 20 + 10 = 30 px, which is also the height onMeasure uses for wrap_content.
     */
    private val maxHeight = stepSize * maxPhase + minHeight        // 长线高度
    private var rising = true             // 动画阶段：升 or 降

    /**
     * Starts as short, long, short, which matches phase 0.
     */
    private val barHeights = mutableListOf(minHeight,maxHeight,minHeight)
    val  shortHeight :Int
        get() = minHeight

    private val frameRunnable = Runnable {

        // 计算每条 bar 的高度
        barHeights[0] = minHeight + stepSize * phase
        // The middle bar mirrors the outer ones, so at phase 5 the heights are 15, 25, 15, and an
        // outer bar plus the middle bar always totals 40 px.
        barHeights[1] = maxHeight - stepSize * phase
        barHeights[2] =minHeight + stepSize * phase

        // 更新高度相位
        if (rising) {
            // phase climbs to 20 and then descends to 0, so one full cycle is 40 frames, about 400
            // ms at the 10 ms delay.
            phase++
            if (phase >= maxPhase) rising = false
        } else {
            phase--
            if (phase <= 0) rising = true
        }
        invalidate()
        scheduleFrame()
    }

    fun scheduleFrame() {
        // Removing first keeps at most one frame pending, so repeated calls do not speed up the
        // animation.
        removeCallbacks(frameRunnable)
        postDelayed(frameRunnable, FRAME_DELAY_MS)
    }

    fun cancelFrame() {
        removeCallbacks(frameRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelFrame()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(barHeights.size<3) return
        // 居中绘制
        if(barHeights.firstOrNull()==null)return
        // Three 6 px bars with two 6 px gaps span exactly defaultWidth (30 px), so in a 60 px wide
        // view the first bar starts at x = 15.
        val startX = (width - defaultWidth) / 2
        for (i in 0 until BAR_COUNT) {
            val top = (height - barHeights[i]) / 2
            // A single Rect is created for the first bar drawn and then reused for every bar and
            // frame.
            val rect = barRect
            if(rect!=null){
                rect.left =  startX + i * (BAR_WIDTH + BAR_SPACING)
                rect.top =  top
                rect.right = rect.left+BAR_WIDTH
                rect.bottom =  top + barHeights[i]
            }else{
                barRect = Rect(startX + i * (BAR_WIDTH + BAR_SPACING), top, startX + i * (BAR_WIDTH + BAR_SPACING)+BAR_WIDTH, top + barHeights[i])
            }
            barRect?.apply {
                canvas?.drawRect(this,paint)
            }

        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            width = defaultWidth
            height = maxHeight
        } else if (wMode == MeasureSpec.AT_MOST) {
            width = defaultWidth
            height = hSize
        } else if (hMode == MeasureSpec.AT_MOST) {
            width = wSize
            height = maxHeight
        } else {
            width = wSize
            height = hSize
        }
        setMeasuredDimension(width, height)
    }

}
