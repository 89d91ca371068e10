package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * While the follow badge expands, the fans icon is dimmed to 0.5; CrossFadeListener brings it
 * back to full alpha after the collapse.
 */
class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final LiveRoomAnchorView owner;

    ExpandAnimatorListener(LiveRoomAnchorView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.followSucceedLayout.setAlpha(1.0f);
        if (owner.loveFansIcon != null) {
            owner.loveFansIcon.setAlpha(0.5f);
        }
    }
}
