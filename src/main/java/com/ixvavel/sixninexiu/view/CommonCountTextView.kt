/*
 * Shows a countdown in a text view. configure stores prefix, suffix, idle text, formatter and the
 * start value, then calls refreshText. refreshText either renders the value and posts runnable
 * again after 1000 ms, or, once time is zero or below, stops, fires timeOver and shows the idle
 * text. reset and detaching from the window cancel the pending tick.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CommonCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var prefix: String? = null
    private var suffix: String? = null
    /**
     * Internal, so the value can be changed from outside the class within the module; refreshText
     * only reads it.
     */
    internal var time: Long = 0
    private var idleText: String? = null
    private var timeFormat:((Long)->String)? = null

    var runnable: Runnable = CountTickRunnable(this)
    var timeOver: (() -> Unit)? = null
    @SuppressLint("SetTextI18n")
    internal fun refreshText() {
        if (time <= 0) {
            removeCallbacks(runnable)
            timeOver?.invoke()
            text = idleText ?: ""

            return
        }
        visibility = VISIBLE
        // With prefix "Left ", suffix "s", time 30 and no formatter, this shows "Left 30s".
        text = (prefix ?: "") + (timeFormat?.invoke(time) ?: time.toString()) + (suffix ?: "")
        postDelayed(runnable, 1000)
    }

    fun reset() {
        removeCallbacks(runnable)
        text = idleText ?: ""
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    /**
     * 配置倒计时，会自动在本身的基础上倒计时，替换文本的前中后缀，然后对时间进行格式化
     */
    fun configure(
        prefix: String? = null,
        suffix: String? = null,
        time: Long? = null,
        idleText: String? = null,
        formatter: ((Long) -> String)? = null,
    ) {
        // A null time hides the view and cancels any pending tick, leaving the stored settings
        // untouched.
        if (time == null) {
            removeCallbacks(runnable)
            visibility = GONE
            return
        }
        removeCallbacks(runnable)
        this.prefix = prefix
        this.suffix = suffix
        this.idleText = idleText
        this.time = time
        this.timeFormat = formatter
        refreshText()
    }
}
