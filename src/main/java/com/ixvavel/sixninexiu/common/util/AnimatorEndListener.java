/*
 * Hides BiddingCommodityPanel's result layout when an animation finishes, so the layout stays
 * visible for the whole animation and is set to gone only at its end.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    final BiddingCommodityPanel panel;

    AnimatorEndListener(BiddingCommodityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewUtils.setGone(panel.getResultLayout());
    }
}
