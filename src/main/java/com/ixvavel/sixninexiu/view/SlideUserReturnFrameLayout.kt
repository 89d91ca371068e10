/*
 * Makes a floating FrameLayout that the user can drag and tap. After inflation it moves itself
 * near the bottom-right corner. Touch moves shift it within screen bounds, and a VelocityTracker
 * measures finger speed. On ACTION_UP, a slow and short touch invokes onUserReturnClick. The
 * tracker is obtained lazily, then recycled on ACTION_UP and on detach.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil
import kotlin.math.abs

class SlideUserReturnFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX: Int = 0
    private var downY: Int = 0
    private var downTime: Long = 0
    var onUserReturnClick : (() -> Unit)? = null

    private val screenWidth: Int by lazy { context.resources.displayMetrics.widthPixels }
    private val screenHeight: Int by lazy { context.resources.displayMetrics.heightPixels }
    private var velocityTracker : VelocityTracker? = null
    private var trackerX: Int = 0
    private var trackerY: Int = 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 重置位置到右下角
        post {
            // Posted so measured sizes are known. Example: screen height 1920, height 200 and 160
            // dp = 480 px give y = 1240.
            y = (screenHeight - measuredHeight - UIUtil.dip2px(context, 160.0)).toFloat()
            x = (screenWidth - measuredWidth - UIUtil.dip2px(context, 85.0)).toFloat()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // A new tracker is obtained for each gesture because ACTION_UP recycles the last one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)

        val x = event?.x?.toInt() ?: 0
        val y = event?.y?.toInt() ?: 0
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x.toInt()
                downY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = x - downX
                val offsetY = y - downY
                // 防止超出屏幕
                var transformX = this.x + offsetX
                var transformY = this.y + offsetY
                // A move that would touch or cross an edge is ignored. Example: width 1080 and
                // measuredWidth 200 keep x strictly between 0 and 880.
                if (transformX <= 0 || transformX >= screenWidth - measuredWidth || transformY <= 0 || transformY >= screenHeight - measuredHeight) {
                    return false
                }
                translationX = this.x + offsetX
                translationY = this.y + offsetY
                // The unit of 500 makes velocities pixels per 500 ms.
                velocityTracker?.computeCurrentVelocity(500)
                trackerX = velocityTracker?.xVelocity?.toInt() ?: 0
                trackerY = velocityTracker?.yVelocity?.toInt() ?: 0
            }
            MotionEvent.ACTION_UP -> {
                LogUtil2.log("SlideUserReturnFrameLayout >> ", "trackerX : $trackerX , trackerY : $trackerY")
                // A click needs both speeds under 50 and the press to last under 500 ms; a tap
                // with no move keeps speeds at 0.
                if ((abs(trackerX) < 50 && abs(trackerY) < 50) && System.currentTimeMillis() - downTime < 500) {
                    LogUtil2.log("SlideUserReturnFrameLayout >> ", "onclick")
                    onUserReturnClick?.invoke()
                } else {
                    LogUtil2.log("SlideUserReturnFrameLayout >> ", "move")
                }
                // Speeds are reset so the next gesture does not inherit them.
                trackerX = 0
                trackerY = 0
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true
    }
}
