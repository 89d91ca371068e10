package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Counterpart of FadeInAnimatorListener: at the end of the fade-out the view is GONE and fadingOut
 * goes back to 0.
 */
class FadeOutListener extends AnimatorListenerAdapter {
    final FadeAnimationController owner;
    final View view;

    FadeOutListener(FadeAnimationController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        this.owner.fadingOut = 0;
    }
}
