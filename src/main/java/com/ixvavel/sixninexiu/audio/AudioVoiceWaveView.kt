/*
 * Draws a row of rounded bars whose heights rise and fall to form an animated voice wave.
 * Attributes set the bar count, the number of height levels, the minimum and maximum height, the
 * color and the alignment mode. getInitItemArray builds the levels and a starting layout that is
 * tallest in the middle and mirrored to both sides. getWaveChangeArray then moves each bar one
 * step per frame, turning at the limits, redraws and reposts waveRunnable. startWave and stopWave
 * schedule and cancel those posts, and onDraw paints tempArray, falling back to the starting
 * layout when it is empty.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class AudioVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    /**
     * These are defaults; init replaces itemCount, barCount, minHeight, maxHeight and mode from
     * attributes, where the default for the maximum height is 50 rather than 80.
     */
    private var itemCount = 3
    private var barCount = 5
    private var minHeight = 10f
    private var maxHeight = 80f
    private var barWidth = 6f
    private var barSpacing = 6f
    /**
     * stepCount splits the height range into steps and also sets the frame delay: 500 / 10 gives
     * 50 ms.
     */
    private var stepCount = 10
    private var stepHeight = 0f
    private var mode: Int = MODE_CENTER
    /**
     * groupArray holds the height levels, initArray the starting layout, tempArray the heights
     * drawn in the current frame, and directionMap whether each bar index is currently growing.
     */
    private val groupArray = ArrayList<Float>()
    private val initArray = ArrayList<Float>()
    private var tempArray = ArrayList<Float>()
    private val directionMap = mutableMapOf<Int, Boolean>()
    private val waveRunnable: Runnable = VoiceWaveRunnable(this)

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = 5f

        // The 5, 3, 10 and 50 defaults apply when the layout omits an attribute; the typed array
        // is recycled after reading.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AudioVoiceWaveView)
        barCount = typeArray.getInt(R.styleable.AudioVoiceWaveView_bar_count, 5)
        itemCount = typeArray.getInt(R.styleable.AudioVoiceWaveView_item_count, 3)
        minHeight = typeArray.getFloat(R.styleable.AudioVoiceWaveView_item_min_height, 10f)
        maxHeight = typeArray.getFloat(R.styleable.AudioVoiceWaveView_item_max_height, 50f)
        paint.color = typeArray.getColor(R.styleable.AudioVoiceWaveView_bar_color, Color.WHITE)
        mode = typeArray.getInt(R.styleable.AudioVoiceWaveView_mode, MODE_CENTER)
        typeArray.recycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWave()
    }

    /**
     * Builds the available bar heights and the initial, center-mirrored bar layout.
     */
    @SuppressLint("LongLogTag")
    private fun getInitItemArray() {
        // itemCount - 1 is a divisor below, so one level or fewer builds nothing and the bar
        // arrays stay empty.
        if (itemCount <= 1) return
        groupArray.clear()
        // With the defaults min 10, max 50 and 3 levels, itemHeight is 20 and groupArray is [10,
        // 30, 50]; stepHeight is 40 / 9, about 4.44.
        val itemHeight: Float = (maxHeight - minHeight) / (itemCount - 1)
        stepHeight = (maxHeight - minHeight) / (this.stepCount - 1)
        for (index in 0 until itemCount) {
            groupArray.add(minHeight + itemHeight * index)
        }
        if (groupArray.isEmpty()) return
        Log.d(TAG, "groupArray : $groupArray")

        initArray.clear()
        for (index in 0 until barCount) {
            initArray.add(index, 0f)
        }

        // Fills from the center outwards, writing each level to index and its mirror while
        // position bounces between the last and first level. With 5 bars, index 2 gets 50, indices
        // 1 and 3 get 30, and indices 0 and 4 get 10, giving [10, 30, 50, 30, 10]. With an even
        // count such as 4, index 0 has its mirror out of range and stays 0.
        val centerSize = barCount / 2
        var position = groupArray.size - 1
        // whether the height index currently walks upwards
        var isAscending = false
        for (index in centerSize downTo 0) {
            val mirrorIndex = centerSize - index + centerSize
            if (index >= 0 && mirrorIndex <= barCount - 1) {
                initArray[index] = groupArray[position]
                initArray[mirrorIndex] = groupArray[position]
            }

            if (isAscending) {
                position += 1
                if (position == groupArray.size - 1) {
                    isAscending = false
                }
            } else {
                position -= 1
                if (position == 0) {
                    isAscending = true
                }
            }
        }
        Log.d(TAG, "initArray : $initArray")
    }

    /**
     * Moves every bar one step up or down, redraws and schedules the next step.
     */
    fun getWaveChangeArray() {
        // The first frame builds the layout and drops stale directions and heights.
        if (initArray.isEmpty()) {
            getInitItemArray()
            directionMap.clear()
            tempArray.clear()
        }

        // Every bar starts growing except those at the top level, so [10, 30, 50, 30, 10] starts
        // as up, up, down, up, up.
        if (directionMap.isEmpty()) {
            initArray.forEachIndexed { index, aFloat ->
                if (aFloat >= 0) {
                    directionMap[index] = aFloat != groupArray[groupArray.size - 1]
                }
            }
        }

        if (tempArray.isEmpty()) {
            // After this, tempArray refers to the same list as initArray, so clearing and
            // refilling it below changes initArray too.
            tempArray = initArray
        }

        // Works from a copy because tempArray is cleared and rebuilt. A bar turns only once it
        // reaches a limit, so heights can pass min or max by less than one step: 30 rising by 4.44
        // reaches about 47.8, then 52.2, before falling.
        ArrayList(tempArray).also { theLast ->
            tempArray.clear()
            theLast.forEachIndexed { index, aFloat ->
                if (aFloat >= 0) {
                    var isAscending: Boolean = directionMap[index] ?: true
                    if (aFloat <= minHeight && !isAscending) {
                        isAscending = true
                    }
                    if (aFloat >= maxHeight && isAscending) {
                        isAscending = false
                    }

                    val height = if (isAscending) aFloat + stepHeight else aFloat - stepHeight
                    tempArray.add(index, height)
                    directionMap[index] = isAscending
                }
            }
        }

        invalidate()
        // waveRunnable is reposted each frame; removeCallbacks in startWave and stopWave cancels
        // the pending post.
        postDelayed(waveRunnable, 500L / stepCount)
    }

    fun startWave() {
        // Removing first leaves at most one pending post, so repeated starts do not stack frame
        // chains; the first frame comes after 300 ms.
        removeCallbacks(waveRunnable)
        postDelayed(waveRunnable, 300)
    }

    fun stopWave() {
        removeCallbacks(waveRunnable)
        // With tempArray empty, the next onDraw falls back to the starting layout and rebuilds it
        // if it is empty.
        directionMap.clear()
        tempArray.clear()
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (tempArray.isEmpty()) {
            if (initArray.isEmpty() || groupArray.isEmpty()) {
                getInitItemArray()
            }
            tempArray = initArray
        }
        Log.d(TAG, "initArray : size : ${initArray.size} $initArray")
        Log.d(TAG, "tempArray : size : ${tempArray.size} $tempArray")

        // horizontally center the group of bars
        val remainingWidth: Float = measuredWidth - barWidth * barCount - barSpacing * (barCount - 1)
        val startX = remainingWidth / 2
        for (index in tempArray.indices) {
            val height = tempArray[index]
            // Negative heights are skipped, and the remaining bars keep their x positions.
            if (height >= 0) {
                val offsetX = (barWidth + barSpacing) * index + startX
                val offsetY = (measuredHeight - height) / 2
                // bottom mode aligns bars to the bottom edge, any other mode centers them vertically
                val rectF = when (mode) {
                    MODE_BOTTOM -> {
                        RectF(offsetX, measuredHeight - height, offsetX + barWidth, measuredHeight.toFloat())
                    }
                    else -> {
                        RectF(offsetX, offsetY, offsetX + barWidth, offsetY + height)
                    }
                }
                canvas?.drawRoundRect(rectF, 5f, 5f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)

        // 5 × (6 + 6) gives 60 px, one spacing wider than the bars need; EXACTLY and UNSPECIFIED
        // specs keep their given size.
        val defaultWidth = (barCount * (barWidth + barSpacing)).toInt()

        // wrap_content falls back to the width of all bars and the maximum bar height
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            wSize = defaultWidth
            hSize = maxHeight.toInt()
        } else if (wMode == MeasureSpec.AT_MOST) {
            wSize = defaultWidth
        } else if (hMode == MeasureSpec.AT_MOST) {
            hSize = maxHeight.toInt()
        }
        setMeasuredDimension(wSize, hSize)
    }

    companion object {
        const val TAG = "AudioVoice >> "

        /**
         * MODE_ values come from the mode attribute; any value other than MODE_BOTTOM draws the
         * bars centered.
         */
        const val MODE_CENTER = 0
        const val MODE_BOTTOM = 1
    }
}
