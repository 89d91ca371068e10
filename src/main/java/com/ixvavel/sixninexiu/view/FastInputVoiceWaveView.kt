/*
 * Draws 16 thin white bars whose heights form a mirrored wave driven by a volume value.
 * setVolumeLevel throttles calls and maps the volume to a level with resolveLevel, which also sets
 * levelHigh. generateBars then rebuilds baseHeights and barHeights and invalidates, and onDraw
 * centres the bars in the view. Nothing is drawn until the first generateBars call fills
 * barHeights.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import java.util.ArrayList
import java.util.Random

/**
 * 极速对听语音按下后的音浪图
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class FastInputVoiceWaveView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null , defStyleAttr : Int = 0)
    : View(context, attrs, defStyleAttr){
    companion object {
        const val TAG = "FastInputVoiceWaveView >> "
        /** 实际 显示的竖条数*/
        const val VISIBLE_BAR_COUNT = 16
        // 基准数
        const val BASE_COUNT = 3
        /** 数组范围最后一位下标 */
        const val LAST_BAR_INDEX = 15

        const val LEVEL_MID = 2
        /** 竖条高度倍数 */
        const val HEIGHT_MULTIPLE = 2
        /** 竖条宽度 */
        const val BAR_WIDTH = 6
        /** 竖条间距 */
        const val BAR_SPACING = 21
        const val WAVE_SIZE = 16
        /** 竖条基准高度  根据声音参数作为基础波动值 */
        val baseOffsets = arrayOf(5,6,6)
        /**
         * Per-level step between the three base heights; both arrays are indexed by the level from
         * resolveLevel and doubled in generateBars.
         */
        val stepOffsets = arrayOf(2,6,8)

        /** 刷新声波动画间隔 */
        const val ANIMATION_DURATION_MS = 150L

    }
    private val paint = Paint()
    /** 默认宽 LAST_BAR_INDEX * BAR_SPACING + BAR_WIDTH  321*/
    private val defaultWidth = (LAST_BAR_INDEX * BAR_SPACING) + BAR_WIDTH

    /**
     * Wrap-content height, the largest undoubled top-level height: 6 + 8 * 2 = 22 pixels.
     */
    private val defaultHeight = baseOffsets[BASE_COUNT - 1] + stepOffsets[BASE_COUNT - 1] * 2
    /**
     * One Rect is reused for every bar and frame, so onDraw allocates only on its first bar.
     */
    private var barRect : Rect? = null
    /** true 语音音量级别 高 false 语音音量级别 低 */
    private var levelHigh : Boolean = false
    /** 基准数组 */
    private val baseHeights = ArrayList<Int>()
    /** 最终高度数组 */
    private val barHeights = ArrayList<Int>()
    /** 刷新 声波动画 */
    private val pendingRunnable: Runnable = WaveRunnable(this)
    /**
     * The throttle counts from construction, so calls in the first 80 ms are dropped.
     */
    private var lastUpdateTime = System.currentTimeMillis()
    init {
        //创建画笔
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 5.0f
            color = ContextCompat.getColor(context, R.color.white)
            pathEffect = CornerPathEffect(3f)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (barHeights.size < VISIBLE_BAR_COUNT){
            return
        }

        // 逐个绘制竖条
        barHeights.lastOrNull()?.let {
            // 计算起始 X 坐标，使竖条在控件中居中
            val startX = (width - defaultWidth) / 2
            // Bars sit BAR_SPACING apart; in a 400 px wide view startX is (400 - 321) / 2 = 39,
            // and bar 15 starts at 39 + 315 = 354.
            for (i in 0 until VISIBLE_BAR_COUNT) {
                // 计算当前竖条的顶部与底部位置
                val top = (height - barHeights[i]) / 2
                if (barRect != null){
                    barRect!!.left = startX + i * BAR_SPACING
                    barRect!!.top = top
                    barRect!!.right = (barRect!!.left + BAR_WIDTH)
                    barRect!!.bottom = (top + barHeights[i])
                } else {
                    val left = startX + i * BAR_SPACING
                    barRect = Rect(left , top , left + BAR_WIDTH , top + barHeights[i])
                }
                barRect?.let {
                    canvas?.drawRect(it,paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int
        // AT_MOST is treated as wrap_content and gets the 321 x 22 defaults; EXACTLY and
        // UNSPECIFIED take the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            //宽高都为wrap_content
            width = defaultWidth
            height = defaultHeight
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            //宽为wrap_content  高为实际数值或match_parent
            width = defaultWidth
            height = heightSpecSize
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            //否则高为wrap_content  宽度为实际数值或match_parent
            width = widthSpecSize
            height = defaultHeight
        } else {
            //宽高都为实际数值或match_parent
            width = widthSpecSize
            height = heightSpecSize
        }
        //设置最终的宽高
        setMeasuredDimension(width, height)
    }

    /**
     * 生成声波动画
     * @param l 等级
     */
    private fun generateBars(l : Int){
        // Only levels 0 to 2 have offsets; a higher level leaves the bars unchanged.
        if (l > BASE_COUNT - 1){
            return
        }
        // Level 0 yields base heights 10, 14, 18; level 1 yields 12, 24, 36; level 2 yields 12,
        // 28, 44.
        val base = baseOffsets[l] * 2
        val step = stepOffsets[l] * 2
        // 竖条基准高度
        baseHeights.clear()
        for (i in 0 until BASE_COUNT) {
            baseHeights.add( (base + (step * i)) )
        }
        var heightMin = baseHeights.get(0)
        var heightMax = baseHeights.get(BASE_COUNT - 1)
        // Random start index for the centre bar; index 0 always walks up, otherwise a coin flip
        // sets the direction.
        var index = Random().nextInt(BASE_COUNT)
        var isUp = false
        if (index == 0 || Random().nextInt(BASE_COUNT - 1) == 0){
            // 下标为最小或者随机取值为0 -> 向上波动
            isUp = true
        }
        barHeights.clear()
        // 先创建 VISIBLE_BAR_COUNT 个0
        for (i in 0 until VISIBLE_BAR_COUNT) {
            barHeights.add(i, 0)
        }
        // 中间竖条
        barHeights[8] = if (!levelHigh) 21 else baseHeights.get(index)
        // Fills bars 8 - i and 8 + i with the same height. The index bounces between 0 and 2, e.g.
        // 1 going up becomes 2 and turns, then 1, then 0. At i = 8 intAfter is 16, so the loop
        // breaks and bar 0 keeps its 0.
        for (i in 1..8){
            val intBefore = VISIBLE_BAR_COUNT / 2 - i
            val intAfter = VISIBLE_BAR_COUNT / 2 + i
            index = when(isUp){
                true -> {
                    if (index + 1 == BASE_COUNT){
                        // 到达顶部
                        isUp = false
                        index - 1
                    } else {
                        index + 1
                    }
                }
                false -> {
                    if (index - 1 < 0){
                        isUp = true
                        index + 1
                    } else {
                        index - 1
                    }
                }
            }
            Log.d("TestWaveView >> " , "$isUp , index 取值范围 : $index")
            // In low mode every side bar is 16 px and the centre 21 px.
            val height = if (!levelHigh) {
                16
            } else {
                baseHeights.get(index)
            }
            if (intBefore < 0 || intAfter > LAST_BAR_INDEX){
                break
            }
            barHeights[intBefore] = height
            barHeights[intAfter] = height
        }
        invalidate()
    }

    private fun resolveLevel(level: Int): Int {
        // Volume 0 gives low mode at level 0; 1 to 3 give level 0, 4 to 7 level 1, and all other
        // values, negatives included, LEVEL_MID.
        when(level){
            // 小
            0 -> levelHigh = false
            in 0..3 -> levelHigh = true
            in 4..7 -> {
                levelHigh = true
                return 1
            }
            in 8..11 -> {
                levelHigh = true
                return LEVEL_MID
            }
            // 其他都是 大
            else -> {
                levelHigh = true
                return LEVEL_MID
            }
        }
        return 0
    }

    /**
     * 传入音量参数生成声波动画
     */
    fun setVolumeLevel(volumeLevel: Int){
        val now = System.currentTimeMillis()
        // lastUpdateTime moves only when bars are regenerated, so this allows at most one update
        // per 80 ms.
        if (now - lastUpdateTime < 80) return
        val level = resolveLevel(volumeLevel)
        generateBars(level)
        lastUpdateTime = now
    }
    fun cancelUpdate(){
        removeCallbacks(pendingRunnable)
    }
}
