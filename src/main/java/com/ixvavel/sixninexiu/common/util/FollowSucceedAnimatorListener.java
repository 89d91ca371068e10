/*
 * Finishes the collapse of the follow badge for the anchor view reached through
 * CrossFadeListener's owner: once the animation ends the badge is hidden and reset to full alpha
 * and vertical centring, the live info container takes taps again, and the room's follow state
 * decides which follow control shows.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

class FollowSucceedAnimatorListener implements Animator.AnimatorListener {

    final CrossFadeListener owner;

    FollowSucceedAnimatorListener(CrossFadeListener owner) {
        this.owner = owner;
    }


    public void onAnimationCancel(Animator animator) {
    }


    public void onAnimationEnd(Animator animator) {
        this.owner.owner.followSucceedLayout.setVisibility(View.GONE);
        this.owner.owner.followSucceedLayout.setAlpha(1.0F);
        this.owner.owner.followSucceedLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.owner.owner.liveInfoContainer.setEnabled(true);
        this.owner.owner.liveInfoContainer.setClickable(true);
        // Without a fragment or room info both controls keep their visibility; with isfollow true
        // the fans layout becomes VISIBLE and the add-attention view GONE, and the reverse when
        // false.
        if (this.owner.owner.liveFragment != null) {
            if (this.owner.owner.liveFragment.getRoomInfo() != null) {
                this.owner.owner.loveFansLayout.setVisibility(this.owner.owner.liveFragment.getRoomInfo().isfollow() ? View.VISIBLE : View.GONE);
                this.owner.owner.addAttentionView.setVisibility(this.owner.owner.liveFragment.getRoomInfo().isfollow() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
