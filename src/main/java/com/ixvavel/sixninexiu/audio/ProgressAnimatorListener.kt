/*
 * Copies each animated value into the progress view's progress and redraws the view, logging the
 * value on the way.
 */
package com.ixvavel.sixninexiu.audio

import android.animation.ValueAnimator
import android.util.Log

internal class ProgressAnimatorListener(private val progressView: AudioProgressView)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        Log.d("AudioProgressView : ","${animation.animatedValue}")
        // A non-Float animated value falls back to 0.
        progressView.progress = animation.animatedValue as? Float ?: 0f
        progressView.invalidate()
    }
}
