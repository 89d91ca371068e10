/*
 * Ties a view's visibility to an animator's run: the view becomes visible when the animation
 * starts and gone when it ends; the cancel and repeat callbacks do nothing themselves.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final View target;

    VisibilityAnimatorListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
