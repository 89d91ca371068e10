/*
 * Animation listener that makes an MbLiveScorePanel's scoreNumLayout invisible when the animation
 * ends. INVISIBLE keeps the layout's space, and the start and repeat events are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final MbLiveScorePanel owner;

    HideOnAnimationEndListener(MbLiveScorePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.scoreNumLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
