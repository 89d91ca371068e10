package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Voice input level shown as bars: each volume update animates towards the new level and every
 * animation frame adds one sample; the newest samples are drawn from right to left.
 */
class InputVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Samples, 0 to MAX_VOLUME, oldest first. */
    val list: MutableList<Int> = mutableListOf()
    private var waveIndex = 0
    private var lastVolume = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val refresher = InputVoiceWaveRefresher(this)

    fun updateVolume(volume: Int) {
        val target = volume.coerceIn(0, MAX_VOLUME)
        val animator = ValueAnimator.ofInt(lastVolume, target)
        animator.duration = 100
        animator.addUpdateListener(WaveAnimatorUpdateListener(this))
        animator.start()
        lastVolume = target
        removeCallbacks(refresher)
        postDelayed(refresher, 100)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(refresher)
        list.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barWidth = dpToPx(context, 2).coerceAtLeast(1)
        val step = barWidth * 2
        val bars = width / step
        while (list.size > bars && list.isNotEmpty()) {
            list.removeAt(0)
        }
        val centerY = height / 2f
        for (i in list.indices) {
            val level = list[list.size - 1 - i]
            // The wave index shifts the bars' small ripple so the wave keeps moving at a steady
            // level.
            val ripple = if ((i + waveIndex) % 4 == 0) 0.1f else 0f
            val half = (height / 2f) * (level / MAX_VOLUME.toFloat() + ripple + 0.05f).coerceAtMost(1f)
            val right = width - i * step.toFloat()
            canvas.drawRect(right - barWidth, centerY - half, right, centerY + half, paint)
        }
    }

    companion object {
        const val MAX_VOLUME = 30

        @JvmStatic
        fun setWaveIndex(view: InputVoiceWaveView, index: Int) {
            view.waveIndex = index
            view.invalidate()
        }
    }
}
