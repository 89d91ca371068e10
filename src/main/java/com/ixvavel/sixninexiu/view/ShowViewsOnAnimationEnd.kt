/*
 * Animator listener that sets both given views to VISIBLE when an animation ends; the start,
 * cancel and repeat callbacks do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.view.View

class ShowViewsOnAnimationEnd(private val firstView: View, private val secondView: View) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        firstView.visibility = View.VISIBLE
        secondView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
