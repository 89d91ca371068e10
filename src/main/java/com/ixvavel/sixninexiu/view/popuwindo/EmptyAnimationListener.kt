/*
 * Animation listener whose three callbacks do nothing, for when an animation needs a listener but
 * no reaction.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
