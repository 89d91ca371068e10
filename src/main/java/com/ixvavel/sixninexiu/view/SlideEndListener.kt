package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.view.View

/**
 * When the car slide of a DressUpFrameView ends, plays it again (cloned, not rebuilt), so the
 * slide loops.
 */
internal class SlideEndListener(
    private val frameView: DressUpFrameView,
    private val slideView: View
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        frameView.playSlideAnim(slideView, false)
    }

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
