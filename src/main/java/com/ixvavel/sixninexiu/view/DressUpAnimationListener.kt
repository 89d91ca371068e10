/*
 * Listens to an Animator and, once it ends, hands the three stored views to
 * DressUpFrameView.playLevelAnim with false; start, repeat and cancel do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.view.View

class DressUpAnimationListener(
    private val frameView: DressUpFrameView,
    private val firstView: View,
    private val secondView: View,
    private val thirdView: View
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so this runs in that case too.
        frameView.playLevelAnim(firstView, secondView, thirdView, false)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
