package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the float chat panel VISIBLE as it starts sliding in.
 */
class SlideInListener extends AnimatorListenerAdapter {
    final FloatChatController owner;
    final View target;

    SlideInListener(FloatChatController owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setVisibility(View.VISIBLE);
    }
}
