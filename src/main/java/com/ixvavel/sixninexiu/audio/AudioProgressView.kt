/*
 * A circular countdown ring that draws a clockwise arc from the top, growing as progress
 * approaches durationSeconds. startAnimation runs a linear animator from 0 to durationSeconds over
 * the same number of seconds, so the animated value tracks elapsed seconds. resetProgress and
 * detaching from the window cancel it.
 */
package com.ixvavel.sixninexiu.audio

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.ixvavel.sixninexiu.R

class AudioProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    private val arcPaint = Paint()

    /**
     * Same unit as durationSeconds; the arc covers progress / durationSeconds of the full circle.
     */
    internal var progress = 0f

    /**
     * Read from XML with a default of 60, and used both as the animation's end value and its
     * length in seconds.
     */
    private var durationSeconds = 60F

    init {
        arcPaint.isAntiAlias = true
        arcPaint.isDither = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeJoin = Paint.Join.ROUND
        arcPaint.strokeWidth = 10F
        val array = context.obtainStyledAttributes(attrs, R.styleable.AudioProgressView)
        this.durationSeconds = array.getFloat(0, 60F)
        arcPaint.color = array.getColor(1, context.resources.getColor(R.color.color_ff7c89))
        array.recycle()
        // Before any animation, a short arc shows: with the default 60, 5 gives 5/60 of 360, which
        // is 30 degrees.
        this.progress = 5f
    }

    fun resetProgress() {
        animator?.cancel()
        progress = 0f
        invalidate()
    }

    fun startAnimation() {
        progress = 0f
        if (animator == null) {
            // Built once and reused. With 60 seconds it runs from 0 to 60 over 60000 ms, so each
            // value equals the seconds elapsed.
            animator = ValueAnimator.ofFloat(0f, durationSeconds).apply {
                addUpdateListener(ProgressAnimatorListener(this@AudioProgressView))
                duration = (durationSeconds * 1000).toLong()
            }
        }
        animator?.interpolator = LinearInterpolator()
        // Cancelling before start makes a repeated call restart the ring from zero instead of
        // continuing.
        animator?.cancel()
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the animator and drops the reference, so a later startAnimation builds a new
        // one. clearAnimation resolves to this view's method because ValueAnimator has none.
        animator?.apply {
            cancel()
            animator = null
            clearAnimation()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Inset by half of the 10px stroke, so the rounded stroke stays inside the view bounds.
        val rectF = RectF(ARC_INSET, ARC_INSET, measuredWidth.toFloat() - ARC_INSET, measuredHeight.toFloat() - ARC_INSET)
        // Fraction of the circle: progress 30 of 60 gives 0.5, so 180 degrees swept from -90
        // (twelve o'clock).
        val sweepAngle = 1.0f * progress / durationSeconds
        canvas?.drawArc(rectF, -90F, 360 * sweepAngle, false, arcPaint)
    }

    companion object {
        private const val ARC_INSET = 5F
    }

}
