/*
 * Ties a view's visibility to an animation run for WealthGradeAnimHelper. The view is shown at
 * start and hidden at end, and owner.released is true while the animation runs. On end it calls
 * removeOtherAndNext.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

 class ViewAnimatorListener implements Animator.AnimatorListener {
    final WealthGradeAnimHelper owner;
    final View view;

    ViewAnimatorListener(WealthGradeAnimHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Animator.cancel() also dispatches onAnimationEnd afterwards, so hiding the view and
        // advancing still happen there.
        owner.released = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ViewUtils.setGone(view);
        owner.released = false;
        owner.removeOtherAndNext();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        ViewUtils.setVisible(view);
        owner.released = true;
    }
}
