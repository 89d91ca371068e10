/*
 * Chains a two-step fade once the animation it listens to ends: the love-fans icon fades from 0.5
 * to full alpha over 500 ms, then the follow-success layout fades from full alpha to 0.5 over 500
 * ms. A FollowSucceedAnimatorListener is attached to that second fade.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

class CrossFadeListener implements Animator.AnimatorListener {
    final LiveRoomAnchorView owner;

    CrossFadeListener(LiveRoomAnchorView anchorView) {
        this.owner = anchorView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.followSucceedLayout.setGravity(Gravity.CENTER);
        ObjectAnimator hideView = ObjectAnimator.ofFloat(owner.followSucceedLayout, "alpha", new float[]{1.0f, 0.5f});
        ObjectAnimator animationb = ObjectAnimator.ofFloat(owner.loveFansIcon, "alpha", new float[]{0.5f, 1.0f});
        hideView.setInterpolator(new LinearInterpolator());
        animationb.setInterpolator(new LinearInterpolator());
        hideView.setDuration(500);
        animationb.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // after(animationb) makes the icon fade run first, so hideView starts only when it
        // finishes, 1000 ms in total.
        animatorSet.play(hideView).after(animationb);
        animatorSet.start();
        // The listener is added after start(), but that still comes before hideView runs, because
        // the set holds hideView back until the icon fade ends.
        hideView.addListener(new FollowSucceedAnimatorListener(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Clears the text and hides it as the animation begins.
        owner.followSucceedText.setText("");
        owner.followSucceedText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
