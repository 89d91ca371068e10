/*
 * Serves as a ValueAnimator frame listener bound to a LiveRoomFragment; its frame callback reads
 * and changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LiveRoomFragment animHost;

    AnimationUpdateListener(LiveRoomFragment animHost) {
        this.animHost = animHost;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
