/*
 * Drives a view's alpha from a float ValueAnimator: on each animation frame, the animated value is
 * mapped linearly onto the held view's alpha.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 透明度更新监听器
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    AlphaUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        // An animated value of 1 gives alpha 0.85, and 1.03 gives 0.85 + 0.03 × 5 = 1.0.
        view.setAlpha(0.85f + (animatedValue - 1) * 5);
    }
}
