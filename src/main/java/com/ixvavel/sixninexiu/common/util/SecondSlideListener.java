package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Gift slot two: the slot is shown as its slide-in starts.
 */
class SecondSlideListener extends AnimatorListenerAdapter {
    final GiftViewManager owner;

    SecondSlideListener(GiftViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.slotTwoLayout.setVisibility(View.VISIBLE);
    }
}
