/*
 * Sets the target point view's state alpha to each float the animator produces and invalidates the
 * view, so the next draw uses the new opacity.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    AlphaUpdateListener(DragPointView.PointView target) {
        this.target = target;
    }

    final DragPointView.PointView target;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.state.alpha = (Float) animation.getAnimatedValue();
        target.invalidate();
    }
}
