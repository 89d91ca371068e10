/*
 * Listener for the footer's background shrink set. When the set finishes or is cancelled, it
 * removes itself from the set and clears the footer's reference to it. It chains the icon shrink
 * only after a normal end.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

/**
 * Hides the background once its shrink set ends, then starts shrinking the icon, unless that
 * run was cancelled. The cancel flag is reset at each start.
 */
public final class BgGoneListener implements Animator.AnimatorListener {
    final MBLiveRoomFooterView footerView;

    BgGoneListener(MBLiveRoomFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled Animator reports onAnimationCancel before onAnimationEnd, so this flag makes
        // the end callback skip the follow-up animation.
        footerView.setCancel(true);
        AnimatorSet set = footerView.getBgGoneSet();
        if (set != null) {
            // Detaching here leaves the later end callback nothing to remove, since the footer's
            // set is already null.
            set.removeListener(this);
        }
        footerView.setBgGoneSet(null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatorSet set = footerView.getBgGoneSet();
        if (set != null) {
            set.removeListener(this);
        }
        footerView.setBgGoneSet(null);
        if (!footerView.getCancel()) {
            RoundFrameLayout bgLyt = (RoundFrameLayout) footerView.findViewById(R.id.voice_input_bg_layout);
            ViewFitterUtilKt.setVisibleOrGone(bgLyt, false);
            MBLiveRoomFooterView.startIvGoneAnimation(footerView);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        footerView.setCancel(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
