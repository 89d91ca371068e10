package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class HeadlineAnimatorListener implements android.animation.Animator.AnimatorListener {
    final HeadlineViewController owner;
    final View view;

    HeadlineAnimatorListener(HeadlineViewController paramHeadlineViewController, View paramView) {
        this.owner = paramHeadlineViewController;
        this.view = paramView;
    }

    public void onAnimationCancel(Animator paramAnimator) {
        this.owner.busy = false;
    }

    public void onAnimationEnd(Animator paramAnimator) {
        this.view.setVisibility(View.GONE);
        this.owner.busy = false;
        this.owner.showNextPending();
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    public void onAnimationStart(Animator paramAnimator) {
        this.view.setVisibility(View.VISIBLE);
        this.owner.busy = true;
    }
}
