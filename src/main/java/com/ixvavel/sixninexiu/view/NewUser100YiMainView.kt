/*
 * Makes an image view the user drags by touch and that snaps horizontally to one side on release.
 * dispatchTouchEvent stops ancestors from intercepting, and onTouchEvent returns true for every
 * event so MOVE and UP keep arriving. DOWN stores the raw start point. MOVE sets translation from
 * lastX and lastY plus the finger's offset, within limits taken from AppGlobals. UP clicks on a
 * tap, animates translationX to an edge and saves lastX and lastY for the next drag.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import com.ixvavel.sixninexiu.AppGlobals
import kotlin.math.abs

class NewUser100YiMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Read from left and top at construction, before layout has placed the view.
     */
    var lastX: Float = left.toFloat()
    var lastY: Float = top.toFloat()

    var downX = 0f
    var downY = 0f

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.also {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.i("DraggableView", "ACTION_DOWN rawX=${it.rawX} rawY=${it.rawY}")
                    downX = it.rawX
                    downY = it.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    Log.i("DraggableView", "ACTION_MOVE rawX=${it.rawX} rawY=${it.rawY}")
                    val currentX = lastX + (it.rawX - downX)
                    if (currentX > AppGlobals.getShortSide(context) - width) {
                    } else {
                        // Skips the update when the view is already left of 0 and the finger moves
                        // left, or when translationX is at or past 0 and the finger moves right.
                        if (!(this.x < 0 && (it.rawX - downX) < 0) && !(translationX >= 0 && (it.rawX - downX) > 0)) {
                            translationX = currentX
                        }
                    }

                    val currentY = lastY + (it.rawY - downY)
                    if (currentY < it.y - it.rawY + translationY + 240 || currentY > AppGlobals.getLongSide(context) - measuredHeight) {
                    } else {
                        if (!(this.y < 0 && (it.rawY - downY) < 0) && !(translationY >= 0 && (it.rawY - downY) > 0)) {
                            translationY = currentY
                        }
                    }
                    Log.i("DraggableView", "ACTION_MOVE downX=${downX} downY=${downY}")
                }

                MotionEvent.ACTION_UP -> {

                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    if (abs(it.rawX - downX) < touchSlop && abs(it.rawY - downY) < touchSlop) {
                        performClick()
                    }

                    Log.i("DraggableView", "ACTION_UP rawX=${it.rawX} rawY=${it.rawY}")
                    // With a short side of 1080, a release at rawX 700 passes 540, so translationX
                    // animates to 0. A release at 300 animates to -left, which puts the view's
                    // left edge at the parent's x of 0.
                    if (it.rawX > AppGlobals.getShortSide(context) / 2) {
                        animateTranslationX(0f)
                        lastX =
                            0f
                    } else {
                        animateTranslationX(-left.toFloat())
                        lastX =
                            -left.toFloat()
                    }
                    lastY = translationY
                }
            }
        }
        return true
    }

    private fun animateTranslationX(targetX: Float) {
        val animator =
            ObjectAnimator.ofFloat(this, "translationX", translationX, targetX)
        animator.duration = 200
        animator.repeatCount = 0
        animator.start()
    }
}
