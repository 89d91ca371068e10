/*
 * Animates a view's width: on each update it copies the stored animator's current value into
 * layoutParams.width and reassigns the params so the change is laid out. It calls the optional
 * callback whenever that width is 0.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.view.View

internal class WidthAnimatorUpdateListener(
    private val valueAnimator: ValueAnimator,
    private val view: View,
    private val callback: ((View) -> Unit)?
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue
        // A value that is not an Int becomes 0, which also triggers the callback.
        val value = if (animatedValue is Int) animatedValue else 0
        val params = view.layoutParams
        params.width = value
        view.layoutParams = params
        if (value == 0) {
            callback?.invoke(view)
        }
    }
}
