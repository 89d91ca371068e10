/*
 * Links a GameHeadLineView's game container and its isShowing flag to an animator. At start the
 * container is shown and flagged. At end it is hidden, unflagged and the next banner is requested,
 * so the banners play one after another. A cancel only clears the flag, leaving the container's
 * visibility as it is and requesting no next banner.
 */
package com.ixvavel.sixninexiu.common

import android.animation.Animator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.Logger

class GameHeadLineAnimatorListener internal constructor(private val headLineView: GameHeadLineView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

        headLineView.findViewById<ConstraintLayout>(R.id.consGameNewHead).visibility = View.VISIBLE
        headLineView.isShowing = true
        Logger.log("EdgeOnJuniorView", " onAnimationStart")
    }

    /**
     * isShowing is cleared before showNextBanner. Deselecting the text stops its marquee.
     */
    override fun onAnimationEnd(animation: Animator) {
        headLineView.findViewById<ConstraintLayout>(R.id.consGameNewHead).visibility = View.GONE
        headLineView.isShowing = false
        headLineView.findViewById<TextView>(R.id.tvGameHeadLineContent)?.isSelected = false
        headLineView.showNextBanner()
        Logger.log("EdgeOnJuniorView", " onAnimationRepeat")
    }

    override fun onAnimationCancel(animation: Animator) {
        headLineView.isShowing = false
        Logger.log("EdgeOnJuniorView", " onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
