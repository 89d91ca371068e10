package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the broadcast runway has slid in, its text starts scrolling.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final RunwayBroadcastHelper owner;

    ShowAnimatorListener(RunwayBroadcastHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.runwayView != null) {
            owner.runwayView.play();
        }
    }
}
