/*
 * Draws a page indicator: a grey rounded track across the full width and a coloured bar of
 * indicatorWidth that slides between max stops. setSelectIndex fixes the current stop and resets
 * the drag state. setPageOffset latches a direction on its first call and stores the fractional
 * shift that onDraw adds to the stop position.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 自定义指示器
 */
class DynamicTopicIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 指示器的最大值
     */
    var max = 0

    private var indicatorWidth = 0

    private val paint: Paint = Paint()

    private var pending = false

    private var forward = false

    private var moveRatio = 0f

    private var selectIndex = 0

    init {
        val typeArr = context.obtainStyledAttributes(attrs, R.styleable.DynamicTopicIndexView)
        // Styleable index 0 gives max, default 4; index 1 gives the bar width, default
        // dpToPx(context, 15).
        max = typeArr.getInt(0, 4)
        indicatorWidth = typeArr.getDimensionPixelSize(1, dpToPx(context, 15))
        typeArr.recycle()
        // Start ready to latch a direction on the first offset.
        pending = true
        forward = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setPageOffset(ratio: Float) {
        if (pending) {
            pending = false
            // The first ratio after a reset picks the direction: below 0.5 means moving forward,
            // otherwise backward.
            forward = ratio < 0.5f
        }
        // A backward drag becomes a negative shift; e.g. ratio 0.8 gives -0.2 of a step toward the
        // previous stop.
        moveRatio = if (!forward) ratio - 1 else ratio
        LogUtil2.log("DynamicTopicHolder moveRadio$moveRatio")
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The step between stops uses integer division, and max 1 keeps the bar fixed without
        // dividing by zero. E.g. width 300, bar 30 and max 4 give a step of 90, so index 1 with
        // moveRatio 0.25 starts the bar at 90 + 22.5 = 112.5.
        val moveDistance = if (max == 1) 0 else (measuredWidth - indicatorWidth) / (max - 1)
        context?.let {
            // tab的底色
            paint.color = ContextCompat.getColor(getContext(), R.color.color_eeeeee)
            canvas?.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), dpToPx(getContext(), 2).toFloat(), dpToPx(getContext(), 2).toFloat(), paint);
            paint.color = ContextCompat.getColor(it, R.color.color_ff567b)
            canvas?.drawRoundRect(
                0f + selectIndex * moveDistance + moveRatio * moveDistance, 0f,
                0f + selectIndex * moveDistance + indicatorWidth + moveRatio * moveDistance,
                measuredHeight.toFloat(),
                dpToPx(getContext(), 2).toFloat(),
                dpToPx(getContext(), 2).toFloat(),
                paint
            );
        }
    }

    fun setSelectIndex(index: Int) {
        // Indexes above max - 1 are clamped to the last stop; negative indexes are not clamped.
        this.selectIndex = if (index > max - 1) max - 1 else index
        moveRatio = 0F
        pending = true
        forward = true
        invalidate()
    }

}
