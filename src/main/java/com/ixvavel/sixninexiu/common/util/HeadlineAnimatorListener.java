/*
 * Links one headline view and its controller's busy flag to an animator. Start shows the view and
 * sets busy. End hides the view, clears busy and asks the controller to show the next pending
 * headline.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class HeadlineAnimatorListener implements android.animation.Animator.AnimatorListener {
    final HeadlineViewController owner;
    final View view;

    HeadlineAnimatorListener(HeadlineViewController controller, View headlineView) {
        this.owner = controller;
        this.view = headlineView;
    }

    public void onAnimationCancel(Animator animation) {
        // Cancel only clears busy: the view keeps its visibility and nothing pending is shown.
        this.owner.busy = false;
    }

    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        this.owner.busy = false;
        this.owner.showNextPending();
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.VISIBLE);
        this.owner.busy = true;
    }
}
