/*
 * Drives a NewHeadLineView through one banner cycle. On start it shows consNewHead and schedules
 * startScrolling 2000 ms later on the content text. On end it hides the container, clears
 * bannerBusy, resets the scroll and requests the next banner; on cancel it only clears bannerBusy.
 */
package com.ixvavel.sixninexiu.common

import android.animation.Animator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

class NewHeadLineAnimatorListener(private val view: NewHeadLineView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<ConstraintLayout>(R.id.consNewHead).visibility = View.GONE
        view.bannerBusy = false
        view.resetScroll()
        view.showNextBanner()
        LogUtil2.d("EdgeOnJuniorView"," onAnimationRepeat")
    }

    override fun onAnimationCancel(animation: Animator) {
        view.bannerBusy = false
        LogUtil2.d("EdgeOnJuniorView"," onAnimationCancel")
    }

    override fun onAnimationStart(animation: Animator) {
        view.findViewById<ConstraintLayout>(R.id.consNewHead).visibility = View.VISIBLE
        LogUtil2.d("EdgeOnJuniorView"," onAnimationStart")
        // If tvHeadLineContent is not found, no scroll is scheduled.
        view.findViewById<TextView>(R.id.tvHeadLineContent)?.postDelayed({ view.startScrolling() }, 2000)
    }
}
