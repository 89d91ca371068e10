/*
 * Appends each animated value to the wave view's list and logs it; a value that is not an Int is
 * stored as 0.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.util.Log

class WaveAnimatorUpdateListener(private val view: InputVoiceWaveView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        Log.d("InputVoiceWaveView >> ", "valueAnimator : ${animation?.animatedValue}")
        view.list.add(animation?.animatedValue as? Int ?: 0)
    }
}
