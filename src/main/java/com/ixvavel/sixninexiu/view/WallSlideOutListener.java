package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The counterpart of QixiConfessionAnimatorListener for the slide out: it clears isHidden. */
class WallSlideOutListener extends AnimatorListenerAdapter {
    final QixiConfessionWallView view;

    WallSlideOutListener(QixiConfessionWallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.isHidden = false;
    }
}
