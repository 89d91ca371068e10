/*
 * Hides one view when a view tween finishes; the start and repeat callbacks do nothing, so only
 * the end changes visibility.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the view GONE when the fade-out tween ends.
 */
class FadeOutEndListener implements Animation.AnimationListener {
    final View view;

    FadeOutEndListener(View view) {
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
