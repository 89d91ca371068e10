package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Slide-out of the float layer: once it is off screen the layer is hidden, put back in place (the
 * next slide-in may run on the other axis after a turn) and the fragment it held is removed.
 */
final class FloatHideAnimatorListener extends AnimatorListenerAdapter {
    final LiveFloatContentManager manager;
    final View layer;

    FloatHideAnimatorListener(LiveFloatContentManager manager, View layer) {
        this.manager = manager;
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layer.setVisibility(View.GONE);
        layer.setTranslationX(0);
        layer.setTranslationY(0);
        manager.removeFragment();
    }
}
