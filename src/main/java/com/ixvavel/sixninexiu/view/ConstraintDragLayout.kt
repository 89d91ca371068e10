/*
 * Makes a constraint layout draggable by finger: it moves itself through translationX and
 * translationY, snaps to the nearer horizontal edge on release and still reports short taps as
 * clicks. dispatchTouchEvent keeps the parent from stealing the gesture, onInterceptTouchEvent
 * takes the gesture from children once it moves past the touch slop, and onTouchEvent does the
 * moving. downX/downY hold the raw start point, and lastX/lastY the translation kept from the
 * previous drag, so each drag continues from where the last ended.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals

open class ConstraintDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    var mDownX = 0f
    var mDownY = 0f
    var minTouchSlop = 0
    var lastX = left.toFloat()
    var lastY = 0f
    var downX = 0f
    var downY = 0f
    var rawY = 0
    var screenHeight = 0
    private fun animateTranslationX(endX: Float) {
        ObjectAnimator.ofFloat(this, "translationX", translationX, endX).apply {
            duration = 200 // milliseconds
            repeatCount = 0 // play once
            start()
        }
    }

    init {
        minTouchSlop = context.dpToPxFloat(8f)
        val viewConfig = ViewConfiguration.get(context)
        minTouchSlop = viewConfig.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every event, so the parent cannot intercept even while a child handles the
        // touch.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var ret = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                // The raw start point is saved here too because when a child takes ACTION_DOWN and
                // the move is intercepted later, onTouchEvent never gets an ACTION_DOWN of its
                // own.
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {

            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - mDownX
                val deltaY = event.y - mDownY
                // Example: with a slop of 16 px, a 20 px horizontal move returns true and later
                // events go to onTouchEvent instead of the child.
                ret = Math.abs(deltaX) > minTouchSlop || Math.abs(deltaY) > minTouchSlop
            }
        }
        return ret
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下位置
                    Log.i(
                        "DraggableView",
                        "ACTION_DOWN rawX=${event.rawX} rawY=${event.rawY}"
                    )
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.i(
                        "DraggableView",
                        "ACTION_MOVE rawX=${event.rawX} rawY=${event.rawY}"
                    )
                    // 计算移动距离
                    // 更新视图位置
                    var movedX = event.rawX - downX + lastX
                    // 处理越界问题
                    if (movedX <= AppGlobals.getShortSide(this@ConstraintDragLayout.context) - width) {
                        // Skips the move when the view already lies left of x 0 and the finger
                        // goes left, or translationX is 0 or more and the finger goes right.
                        // Example: downX 500, rawX 420, lastX 0 give movedX -80.
                        if (!(x < 0 && event.rawX - downX < 0) && !(translationX >= 0 && event.rawX - downX > 0))    //防止同时超越左右边界出现bug
                            this.translationX = movedX
                    }
                    var movedY = event.rawY - downY + lastY
                    movedY?.apply {
                        // The minimum uses the touch's offset within the view, the current
                        // translationY and a further 240 px; the maximum is the long screen side
                        // minus measuredHeight.
                        if (this >= event.y - event.rawY + this@ConstraintDragLayout.translationY + 240 && this <= AppGlobals.getLongSide(this@ConstraintDragLayout.context) - this@ConstraintDragLayout.measuredHeight) {
                            if (!(y < 0 && event.rawY - downY < 0) && !(translationY >= 0 && event.rawY - downY > 0))   //防止同时超越上下边界出现bug
                                this@ConstraintDragLayout.translationY = this
                        }
                    }
                    Log.i(
                        "DraggableView",
                        "ACTION_MOVE downX=$downX downY=$downY"
                    )
                }
                MotionEvent.ACTION_UP -> {
                    val touchSlop = ViewConfiguration.get(this@ConstraintDragLayout.context).scaledTouchSlop
                    //判断是否执行父类事件分发机制的点击事件
                    if (Math.abs(event.rawX - downX) < touchSlop && Math.abs(event.rawY - downY) < touchSlop && (event.eventTime - event.downTime) <= ViewConfiguration.getTapTimeout()) {
                        performClick()
                    } else {  //执行拖拽结束处理事件的吸边操作
                        Log.i(
                            "DraggableView",
                            "ACTION_UP rawX=${event.rawX} rawY=${event.rawY}"
                        )
                        // Example: with a short side of 1080, releasing at rawX 700 animates to
                        // translationX 0, while rawX 300 animates to -left, putting the view's
                        // left edge at x 0.
                        if (event.rawX > (AppGlobals.getShortSide(context) / 2)) {
                            animateTranslationX(0f)
                            lastX = 0f
                        } else {
                            animateTranslationX(-left.toFloat())
                            lastX = -left.toFloat()
                        }
                        lastY = this@ConstraintDragLayout.translationY
                    }
                }
            }
        }
        // Consumes every event, ACTION_DOWN included, so the rest of the gesture is delivered
        // here.
        return true
    }
}
