/*
 * Works like DynamicSayHelloView but inflates view_dynamic_say_hello_new and posts a
 * NewSayHelloRunnable when attached. One ObjectAnimator, created lazily, rocks ivSayHello about
 * its bottom-right corner in an endless 1500 ms bounce. Detaching from the window cancels it, and
 * setViewVisible(true) restarts it before the visibility change is applied.
 */
package com.ixvavel.sixninexiu.audio

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlinx.android.synthetic.main.view_dynamic_say_hello_new.view.*

class NewDynamicSayHelloView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_say_hello_new, this)
    }

    // The field stays null until the first startRotateAnimation and is then reused, so the
    // keyframes and timing are set only once.
    var animator: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(NewSayHelloRunnable(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun startRotateAnimation() {
        // The findViewById check keeps the synthetic ivSayHello from being used when the inflated
        // layout has no view with that id.
        if (findViewById<ImageView>(R.id.ivSayHello) != null) {
            // Cancelling first means a repeated call restarts the cycle from its first keyframe
            // instead of running two animations at once.
            animator?.cancel()
            if (animator == null) {
                // The keyframes 0, 4, -8, -8, 0, 0, 0, 0 give seven equal segments of the bounced
                // fraction. The three trailing zero segments hold the image still at the end of
                // each cycle.
                animator =
                    ObjectAnimator.ofFloat(ivSayHello, "rotation", 0f, 4f, -8f, -8f, 0f, 0f, 0f, 0f)
                        .apply {
                            interpolator = BounceInterpolator()
                            duration = 1500L
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.RESTART
                        }
            }
            // The pivot is refreshed from the measured size on each start. An unmeasured image
            // reports 0 for both, which moves the pivot to its top-left corner.
            ivSayHello.pivotX = ivSayHello.measuredWidth.toFloat()
            ivSayHello.pivotY = ivSayHello.measuredHeight.toFloat()
            animator?.start()
        }
    }

    fun setViewVisible(visible: Boolean) {
        if (visible) {
            startRotateAnimation()
        } else {
            // On hide, only clearAnimation is called on the image before the visibility is set;
            // the animator itself is cancelled in onDetachedFromWindow.
            if (findViewById<ImageView>(R.id.ivSayHello) != null) {
                ivSayHello?.clearAnimation()
            }
        }
        this.setVisibleOrGoneSafe(visible)
    }
}
