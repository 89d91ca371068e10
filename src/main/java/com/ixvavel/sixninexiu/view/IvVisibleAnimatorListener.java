/*
 * Listener that runs a footer view's reveal sequence. Start clears the footer's cancel flag and
 * cancel sets it. Both cancel and end detach this listener from the footer's stored AnimatorSet
 * and then clear that reference. Only an end that no cancel came before shows the voice-input
 * background layout and starts the background animation, so the two animations run one after the
 * other.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class IvVisibleAnimatorListener implements Animator.AnimatorListener {
    final MBLiveRoomFooterView footerView;

    IvVisibleAnimatorListener(MBLiveRoomFooterView footerView1) {
        this.footerView = footerView1;
    }

    @Override
    public void onAnimationCancel(@androidx.annotation.Nullable Animator animation) {
        footerView.setCancel(true);
        AnimatorSet ivVisibleSet = footerView.getIvVisibleSet();
        if (ivVisibleSet != null) {
            ivVisibleSet.removeListener(IvVisibleAnimatorListener.this);
        }
        footerView.setIvVisibleSet(null);
    }

    @Override
    public void onAnimationEnd(@androidx.annotation.Nullable Animator animation) {
        AnimatorSet ivVisibleSet = footerView.getIvVisibleSet();
        if (ivVisibleSet != null) {
            ivVisibleSet.removeListener(IvVisibleAnimatorListener.this);
        }
        // Android also calls onAnimationEnd after onAnimationCancel, so the flag set on cancel is
        // what keeps the background step from running after a cancelled animation.
        footerView.setIvVisibleSet(null);
        if (!footerView.getCancel()) {
            RoundFrameLayout bgLyt = (RoundFrameLayout) footerView.findViewById(R.id.voice_input_bg_layout);
            ViewFitterUtilKt.setVisibleOrGone(bgLyt, true);
            MBLiveRoomFooterView.startBgVisibleAnimation(footerView);
        }
    }

    @Override
    public void onAnimationStart(@androidx.annotation.Nullable Animator animation) {
        footerView.setCancel(false);
    }

    @Override
    public void onAnimationRepeat(@androidx.annotation.Nullable Animator animation) {

    }
}
