/*
 * Animates a layout's width: on each frame the animator's current value, which must be an Integer,
 * becomes the width of the owner's followSucceedLayout, and a new layout pass is requested.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;

class AnimatorWidthUpdater implements ValueAnimator.AnimatorUpdateListener {

    final LiveRoomAnchorView outer;

    AnimatorWidthUpdater(LiveRoomAnchorView liveRoomView) {
        this.outer = liveRoomView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator t) {
        outer.followSucceedLayout.getLayoutParams().width = (int) t.getAnimatedValue();
        // Changing the layout params alone does not resize the view until the next layout pass.
        outer.followSucceedLayout.requestLayout();
    }
}
