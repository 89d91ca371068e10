/*
 * Draws concentric ripple circles at the view's centre that grow and fade frame by frame. start
 * posts frameRunnable, and each onDraw while running advances every wave, adds a new wave once
 * duration ms of frame time has passed, draws, and posts frameRunnable again after DELAY_MS. stop
 * and detaching end the loop by clearing running, the waves and any pending callback.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.ixvavel.sixninexiu.R

class MyWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        const val TAG = "MyWaveView :"
        /**
         * Assumed time per frame; elapsed time is counted in these steps, not measured.
         */
        const val DELAY_MS = 30
    }

    private val paint = Paint()
    private val waves: MutableList<WaveCircle> = mutableListOf()

    private val maxRadius: Float
    private val duration: Int
    private val waveSpacing: Float
    private val maxWaves: Int
    private val animated: Boolean

    private var waveColor: Int
    private var paintStyle: Paint.Style
    /**
     * Frame time since the newest wave was added; addWave resets it to 0.
     */
    private var elapsedMs = 0
    private var running = false

    // 每帧触发重绘
    private val frameRunnable = WaveRefreshRunnable(this)

    init {
        paint.apply {
            this.isAntiAlias = true
            this.isDither = true
            this.strokeCap = Paint.Cap.ROUND
            this.strokeJoin = Paint.Join.ROUND
            this.strokeWidth = 2F
        }
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MyWaveView)
        // With the defaults, duration 60 and DELAY_MS 30 add a new wave every 2 frames.
        maxRadius = ta.getDimension(4, 50F)
        duration = ta.getInt(3, 60)
        waveSpacing = ta.getDimension(5, 5F)
        maxWaves = ta.getInt(2, 3)
        waveColor = ta.getColor(1, Color.WHITE)
        paintStyle = when (ta.getInt(6, 0)) {
            0 -> Paint.Style.STROKE
            else -> Paint.Style.FILL
        }
        animated = ta.getBoolean(0, true)
        paint.apply {
            color = waveColor
            style = paintStyle
        }
        ta.recycle()
    }

    // lazys
    private val waveAlphaLazy = lazy {
        val alpha = Color.alpha(this.waveColor)
        Log.d(TAG, "alpha : $alpha")
        if (alpha < 0 || alpha > 255) 0F else alpha * 1F }
    /**
     * Radius gain per frame, so a wave grows by waveSpacing over one duration; with the defaults
     * that is 5 / (60 / 30) = 2.5 px.
     */
    private val multiplyRadiusLazy = lazy { this.waveSpacing / (this.duration * 1F / DELAY_MS) }
    /**
     * The denominator uses integer division; with the defaults 60 * 2 / 30 = 4, so alpha drops by
     * 255 / 4 = 63.75 per frame.
     */
    private val reduceAlphaLazy = lazy { getWaveAlpha() / (this.duration * (maxWaves - 1) / DELAY_MS) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        waves.clear()
        removeCallbacks(frameRunnable)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!running) {
            return
        }
        if (waves.isEmpty()) {
            addWave()
        } else {
            for (drawable in waves) {
                drawable.radius += getMultiplyRadius()
                drawable.alpha -= getReduceAlpha()
            }
            elapsedMs += DELAY_MS
            // addWave resets elapsedMs, so the next wave is counted from this frame.
            if (elapsedMs >= duration) {
                addWave()
            }
        }
        if (waves.isEmpty()) {
            return
        }
        for (drawable in waves) {
            // Alpha keeps falling below zero, so it is clamped at 0 before drawing.
            paint.alpha = if (drawable.alpha > 0) drawable.alpha.toInt() else 0
            canvas?.drawCircle(measuredWidth * 1F / 2, measuredHeight * 1F / 2, drawable.radius, paint)
        }
        postDelayed(frameRunnable, DELAY_MS.toLong())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d(TAG, "reduceAlpha : ${getReduceAlpha()}")
        // The measure specs are ignored; with the defaults 50 + 3 * 5 * 2 = 80 px square. New
        // waves start at a radius of maxRadius / 2.
        var cSize = (maxRadius + maxWaves * waveSpacing * 2 + 0.5F).toInt()

        setMeasuredDimension(cSize, cSize)
    }

    private fun addWave(): WaveCircle {
        val wave = WaveCircle(maxRadius / 2, getWaveAlpha())
        // The newest wave goes at index 0, so once the list holds more than maxWaves entries the
        // oldest one at the end is dropped.
        waves.add(0, wave)
        if (waves.size > maxWaves) {
            waves.removeAt(maxWaves)
        }
        return wave.also { elapsedMs = 0 }
    }

    fun start() {
        // stop runs first, so calling start twice leaves only one frame callback pending.
        stop()
        running = true
        post(frameRunnable)
    }

    fun stop() {
        running = false
        removeCallbacks(frameRunnable)
        waves.clear()
        // The redraw sees running as false and returns before drawing, so no circles remain on
        // screen.
        postInvalidate()
    }

    private fun getMultiplyRadius() = multiplyRadiusLazy.value

    private fun getReduceAlpha() = reduceAlphaLazy.value

    // 获取波纹最高透明度
    private fun getWaveAlpha() = waveAlphaLazy.value
}
