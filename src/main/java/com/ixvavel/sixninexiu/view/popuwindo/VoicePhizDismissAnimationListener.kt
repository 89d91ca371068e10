/*
 * Closes a LiveMoreVoicePhizPopup when its dismiss animation ends; the start and repeat callbacks
 * do nothing.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.view.animation.Animation

class VoicePhizDismissAnimationListener(private val popupWindow: LiveMoreVoicePhizPopup) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Dismissing only here keeps the popup on screen until the animation has played out.
        popupWindow.dismissPopup()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
