/*
 * Draws a three-dot loading indicator in which one dot at a time takes the full color and the
 * other two the faint one. The highlight moves every 250 ms. Callers start the cycle with
 * scheduleTick. Each run of tickRunnable bumps tick, redraws and posts itself again, until
 * cancelTick removes it; onDetachedFromWindow also calls cancelTick.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

/**
 * 自定义话题搜索loading
 */
class TopicLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var tick = 0
    private val dotSpacing: Int = context.dpToPx(6)

    private val paint: Paint by lazy { Paint() }
    private val dotRadius: Int = context.dpToPx(3)

    private val tickRunnable = Runnable {
        tick++
        invalidate()
        scheduleTick()
    }

    fun scheduleTick() {
        // Removing the pending callback first keeps at most one tick queued, so repeated calls do
        // not speed up the cycle.
        removeCallbacks(tickRunnable)
        postDelayed(tickRunnable, 250)
    }

    fun cancelTick() {
        removeCallbacks(tickRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTick()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        for (i in 0..2) {
            // The dot at index tick % 3 is highlighted, so the bright dot steps left to right and
            // wraps back to the first.
            if (i == tick % 3) {
                paint.color = ContextCompat.getColor(context, R.color.color_ff567b)
            } else {
                paint.color = ContextCompat.getColor(context, R.color.color_33ff567b)
            }
            // Each dot starts i*(radius+spacing) from the left. With 3dp and 6dp the dots span
            // 0–6, 9–15 and 18–24 dp, leaving 3dp gaps.
            var start = i * dotRadius + i * dotSpacing.toFloat()
            val rect = RectF(start, 0f, start + dotRadius * 2, dotRadius * 2f)
            canvas?.drawArc(rect, 0f, 360f, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
