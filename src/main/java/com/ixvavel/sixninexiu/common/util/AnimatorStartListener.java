package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts the next animator once the set it listens to has ended.
 */
class AnimatorStartListener extends AnimatorListenerAdapter {
    final Animator next;

    AnimatorStartListener(Animator next) {
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
