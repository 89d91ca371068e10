/*
 * Copies each animation frame's value into the CircleGressBar and requests a redraw; the cast
 * needs an animator that produces Float values.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    ProgressAnimatorListener(CircleGressBar circleGressBar) {
        this.bar = circleGressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.bar.animatedValue = ((Float) animator.getAnimatedValue());
        this.bar.postInvalidate();
    }

    final CircleGressBar bar;
}
