package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

/**
 * The view becomes visible at start, so the whole fade can be seen. At the end, fadingIn
 * goes back to 0. Cancel does nothing, so a cancelled fade leaves fadingIn unchanged.
 */
class FadeInAnimatorListener implements android.animation.Animator.AnimatorListener {
    final FadeAnimationController owner;
    final View view;

    FadeInAnimatorListener(FadeAnimationController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
        this.owner.fadingIn = 0;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
