/*
 * Tracks the footer view's background-reveal AnimatorSet and keeps the footer's cancel flag and
 * stored set in step with that animation's start, cancel and end.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;


/**
 * Drops the background reveal set once it ends or is cancelled. The cancel flag is reset at
 * each start.
 */
public final class BgVisibleListener implements Animator.AnimatorListener {
    final MBLiveRoomFooterView footerView;

    BgVisibleListener(MBLiveRoomFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        footerView.setCancel(true);
        AnimatorSet set = footerView.getBgVisibleSet();
        if (set != null) {
            // Unhooking before the field is nulled keeps the released set from holding this
            // listener, and through it the footer view.
            set.removeListener(this);
        }
        footerView.setBgVisibleSet(null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The end path clears the same stored set as cancel but leaves the cancel flag as it was.
        AnimatorSet set = footerView.getBgVisibleSet();
        if (set != null) {
            set.removeListener(this);
        }
        footerView.setBgVisibleSet(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        footerView.setCancel(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
