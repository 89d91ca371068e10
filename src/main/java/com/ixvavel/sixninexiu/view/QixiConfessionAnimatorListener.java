/*
 * Sets the confession wall view's isHidden flag to true as soon as the attached animator starts.
 * The other animator events keep the adapter's empty defaults.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class QixiConfessionAnimatorListener extends AnimatorListenerAdapter {
    final QixiConfessionWallView view;

    QixiConfessionAnimatorListener(QixiConfessionWallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.isHidden = true;
    }

}
