/*
 * The cancel flag and the reference to the running shrink set live on the footer view. The
 * listener detaches itself from the set and clears that reference both when the set ends and when
 * it is cancelled, so the set is not reused.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.ixvavel.sixninexiu.R;

/**
 * Hides the icon once its shrink set ends, unless that run was cancelled. The cancel flag is
 * reset at each start.
 */
public final class IvGoneListener implements Animator.AnimatorListener {
    final MBLiveRoomFooterView footerView;

    IvGoneListener(MBLiveRoomFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel marks the run so that an end reported for the same run leaves the icon visible.
        footerView.setCancel(true);
        AnimatorSet set = footerView.getIvGoneSet();
        if (set != null) {
            set.removeListener(this);
        }
        footerView.setIvGoneSet(null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatorSet set = footerView.getIvGoneSet();
        if (set != null) {
            set.removeListener(this);
        }
        footerView.setIvGoneSet(null);
        if (!footerView.getCancel()) {
            // Only the voice-input icon is hidden, with setVisibleOrGone(false).
            ViewFitterUtilKt.setVisibleOrGone(footerView.findViewById(R.id.voice_input_iv), false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Each new run starts uncancelled, so a cancel from an earlier run does not block hiding.
        footerView.setCancel(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
