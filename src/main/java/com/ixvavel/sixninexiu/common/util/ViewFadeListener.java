/*
 * Forwards the end of a view Animation to a ViewAnimations.AnimationCallback, so the caller can
 * chain the next step once the animation is over.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Calls next.onDone() when the stretch animation of the view ends.
 */
class ViewFadeListener implements Animation.AnimationListener {
    final View view;
    final ViewAnimations.AnimationCallback next;

    ViewFadeListener(View view, ViewAnimations.AnimationCallback next) {
        this.view = view;
        this.next = next;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // With a null callback the animation ends with no follow-up step.
        if (next != null) {
            next.onDone();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
