/*
 * Shows the view when an animation starts and hides it with GONE when it ends; cancel and repeat
 * do nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.animation.Animator
import android.view.View

// 辅助类
class ViewVisibilityListener internal constructor(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation : Animator) {
        view.visibility = View.VISIBLE
    }

    /**
     * A cancelled AnimatorSet also reaches this method.
     */
    override fun onAnimationEnd(animation : Animator) {
        view.visibility = View. GONE
    }

    override fun onAnimationCancel(animation : Animator) {}
    override fun onAnimationRepeat(animation : Animator) {}
}
