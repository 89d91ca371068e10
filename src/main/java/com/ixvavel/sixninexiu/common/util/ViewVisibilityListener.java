/*
 * Animator listener for a runway broadcast view. It shows the view when the animation starts. At
 * the end, it sets the view to GONE, clears its focus, resets the owner's animating flag and asks
 * for the next message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class ViewVisibilityListener implements Animator.AnimatorListener {
    final RunwayBroadcastHelper owner;
    final View view;

    ViewVisibilityListener(RunwayBroadcastHelper helper, View view) {
        this.owner = helper;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel only resets the flag, so no next message is requested and the view keeps its
        // visibility.
        this.owner.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        this.view.clearFocus();
        this.owner.animating = false;
        this.owner.showNextMessage();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }
}
