package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Slide-in of the float layer: the layer is shown as the animation starts.
 */
final class FloatShowAnimatorListener extends AnimatorListenerAdapter {
    final LiveFloatContentManager manager;
    final View layer;

    FloatShowAnimatorListener(LiveFloatContentManager manager, View layer) {
        this.manager = manager;
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layer.setVisibility(View.VISIBLE);
    }
}
