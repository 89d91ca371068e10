/*
 * Makes the target view visible as soon as an animation starts; end and repeat do nothing, so the
 * view stays visible after the animation.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

class VisibleAnimationListener implements Animation.AnimationListener {
    final View target;

    VisibleAnimationListener(View view) {
        target = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
