/*
 * Copies each animated int value into the width of followSucceedLayout and requests a layout pass,
 * so the view resizes frame by frame.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;

class AnimWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LiveRoomAnchorView this_;

    AnimWidthUpdateListener(LiveRoomAnchorView liveRoomAnchorView) { this_ = liveRoomAnchorView; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) { this_.followSucceedLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
            this_.followSucceedLayout.requestLayout();
        }
}
