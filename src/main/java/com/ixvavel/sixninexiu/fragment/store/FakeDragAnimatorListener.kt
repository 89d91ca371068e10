/*
 * Turns each ValueAnimator frame into a ViewPager2 fake-drag step the size of the change since the
 * last frame, and keeps the last value in a shared IntRef; the pager must already be
 * fake-dragging.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class FakeDragAnimatorListener(
    private val pager: ViewPager2,
    private val lastValue: Ref.IntRef
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Update the fake drag
        val currValue = animation.animatedValue as Int
        // Values 0, 40 and 100 give steps of 40 and 60.
        val currPxToDrag = (currValue - lastValue.element).toFloat()
        pager.fakeDragBy(-currPxToDrag)
        lastValue.element = currValue
    }
}
