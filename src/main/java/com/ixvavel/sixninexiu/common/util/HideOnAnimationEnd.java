/*
 * Animation listener that hides the given view once an animation finishes; start and repeat events
 * do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {
    final View view;

    HideOnAnimationEnd(View view) {
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        this.view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
