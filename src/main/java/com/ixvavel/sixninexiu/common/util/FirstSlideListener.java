package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Gift slot one: the slot is shown as its slide-in starts.
 */
class FirstSlideListener extends AnimatorListenerAdapter {
    final GiftViewManager owner;

    FirstSlideListener(GiftViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.slotOneLayout.setVisibility(View.VISIBLE);
    }
}
