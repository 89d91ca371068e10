/*
 * Animator listener that, at animation end, moves the first view back to an x of 50dp in pixels
 * and hides both views; the other callbacks do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.view.View
import com.ixvavel.sixninexiu.common.util.CommonUtil

class HideViewsAnimationListener(
    private val dressUpFrame: DressUpFrameView,
    private val firstView: View,
    private val secondView: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        firstView.x = CommonUtil.dpToPx(dressUpFrame.context, 50f).toFloat()
        // GONE frees the first view's layout space, while INVISIBLE keeps the second view's space.
        firstView.visibility = View.GONE
        secondView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
