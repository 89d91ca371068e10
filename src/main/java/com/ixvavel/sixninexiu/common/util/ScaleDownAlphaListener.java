/*
 * Update listener that turns each animated float value into the alpha of one view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleDownAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ScaleDownAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float f = (Float) animation.getAnimatedValue();
        // Only the top fifth of the range is visible: f = 1 gives 1, f = 0.9 gives 0.5, f = 0.8
        // gives 0.
        this.view.setAlpha(1.0f - ((1.0f - f) * 5.0f));
    }
}
