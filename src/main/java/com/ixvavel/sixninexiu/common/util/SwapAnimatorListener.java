/*
 * Chains two animations to swap views: when the first animation ends, hiddenView becomes
 * invisible, nextAnimator starts with the stored duration and shownView becomes visible.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class SwapAnimatorListener implements Animator.AnimatorListener {
    final View hiddenView;
    final ObjectAnimator nextAnimator;
    final long duration;
    final View shownView;

    SwapAnimatorListener(View hiddenView, ObjectAnimator nextAnimator, long duration, View shownView) {
        this.hiddenView = hiddenView;
        this.nextAnimator = nextAnimator;
        this.duration = duration;
        this.shownView = shownView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * A cancelled animation also reaches onAnimationEnd, so the swap runs in that case too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        hiddenView.setVisibility(View.INVISIBLE);
        nextAnimator.setDuration(duration).start();
        shownView.setVisibility(View.VISIBLE);
    }
}
