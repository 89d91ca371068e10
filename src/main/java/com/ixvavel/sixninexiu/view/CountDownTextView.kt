/*
 * Countdown text view with preset formatters. refreshText shows prefix, formatted remaining and
 * suffix and reposts runnable every 1000 ms until remaining is zero or below, then fires timeOver
 * and shows idleText. The two-argument starters set only the prefix or only the suffix and show
 * plain seconds, while the full startCutDown replaces all settings and defaults to a
 * minutes-and-seconds format.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var prefix: String? = null
    private var suffix: String? = null
    private var remaining: Long = 0
    private var idleText: String? = null
    private var formatter:((Long)->String)? = null
    /**
     * Reads and writes remaining directly, without cancelling or reposting the tick or changing
     * the text.
     */
    var time:Long
        get() = remaining
        set(value) { remaining = value }

    var runnable: Runnable = CountDownTickRunnable(this)
    var timeOver: (() -> Unit)? = null
    @SuppressLint("SetTextI18n")
    internal fun refreshText() {
        if (remaining <= 0) {
            removeCallbacks(runnable)
            timeOver?.invoke()
            text = idleText ?: ""

            return
        }
        visibility = VISIBLE
        text = (prefix ?: "") + formatter?.invoke(remaining) + (suffix ?: "")
        postDelayed(runnable, 1000)
    }

    fun reset() {
        removeCallbacks(runnable)
        // Clears the count but leaves the current text as it is.
        remaining = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    /**
     * Keeps suffix and idleText from any earlier call; only the prefix, count and formatter
     * change.
     */
    fun startCutDown(pre:String, time:Long){
        removeCallbacks(runnable)
        prefix = pre
        remaining = time
        formatter = ::formatTimeSecond
        refreshText()
    }
    fun startCutDownEnd(post:String, time:Long){
        removeCallbacks(runnable)
        suffix = post
        remaining = time
        formatter = ::formatTimeSecond
        refreshText()
    }
    /**
     * 配置倒计时，会自动在本身的基础上倒计时，替换文本的前中后缀，然后对时间进行格式化
     * 默认按 分 : 秒 格式化
     */
    fun startCutDown(
        prefix: String? = null,
        suffix: String? = null,
        time: Long? = null,
        idleText: String? = null,
        formatter: ((Long) -> String)? = ::formatTimeMinute,
    ) {
        if (time == null) {
            removeCallbacks(runnable)
            visibility = GONE
            return
        }
        removeCallbacks(runnable)
        this.prefix = prefix
        this.suffix = suffix
        this.idleText = idleText
        this.remaining = time
        this.formatter = formatter
        refreshText()
    }

    private fun formatHourMinuteSecond(remaining: Long): String {
        val total = remaining.toInt()
        val hours = total / secondsPerHour
        // Example: 3725 gives 01:02:05.
        val minutes = (total / 60) % 60
        val seconds = total % 60
        return "${padTwoDigits(hours)}:${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
    }

    private fun formatTimeMinute(remaining: Long): String {
        val total = remaining.toInt()
        // Minutes wrap at 60, so 125 gives "02 : 05" and 3725 also gives "02 : 05".
        val minutes = (total / 60) % 60
        val seconds = total % 60
        return "${padTwoDigits(minutes)} : ${padTwoDigits(seconds)}"
    }

    private fun formatTimeSecond(remaining: Long): String = remaining.toString()

    fun padTwoDigits(value: Int): String {
        // Example: 7 gives "07", while 42 stays "42".
        return if (value < 10) "0$value" else value.toString()
    }

    private val secondsPerHour = 3600
}
