/*
 * A ConstraintLayout that inflates view_dynamic_say_hello and rocks its ivSayHello image with one
 * reusable ObjectAnimator. Attaching to a window posts a SayHelloRunnable with this view.
 * Detaching cancels the animator. setViewVisible(true) restarts the rocking before the visibility
 * change is applied.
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
import kotlinx.android.synthetic.main.view_dynamic_say_hello.view.*

class DynamicSayHelloView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_say_hello, this)
    }

    // The animator is created lazily on the first startRotateAnimation and reused afterwards. It
    // stays null until then, which is why every use is null-safe.
    var animator: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(SayHelloRunnable(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun startRotateAnimation() {
        // The lookup guards every use of the synthetic ivSayHello, so a layout without that id
        // skips the animation instead of touching a missing view.
        if (findViewById<ImageView>(R.id.ivSayHello) != null) {
            // Cancelling before start makes each call restart the cycle from rotation 0 rather
            // than stacking runs.
            animator?.cancel()
            if (animator == null) {
                // The eight keyframes split each 1500 ms cycle into seven equal segments of the
                // interpolated fraction. The last three are all 0, so the tilt to 4 and -8 degrees
                // is followed by a still pause before the cycle repeats forever.
                animator = ObjectAnimator.ofFloat(ivSayHello, "rotation", 0f, 4f, -8f, -8f, 0f, 0f, 0f, 0f).apply {
                    interpolator = BounceInterpolator()
                    duration = 1500L
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }
            }
            // The pivot is set on every start from the current measured size, which makes the
            // image swing about its bottom-right corner. Before measurement both sizes are 0, so
            // the pivot would be the top-left corner.
            ivSayHello.pivotX = ivSayHello.measuredWidth.toFloat()
            ivSayHello.pivotY = ivSayHello.measuredHeight.toFloat()
            animator?.start()
        }
    }

    fun setViewVisible(visible: Boolean) {
        if (visible) {
            startRotateAnimation()
        } else {
            // Hiding calls clearAnimation on the image and then sets the visibility; the
            // ObjectAnimator field is not touched on this branch.
            if (findViewById<ImageView>(R.id.ivSayHello) != null) {
                ivSayHello?.clearAnimation()
            }
        }
        this.setVisibleOrGoneSafe(visible)
    }
}
