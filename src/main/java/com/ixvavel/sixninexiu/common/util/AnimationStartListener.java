/*
 * Makes the host's score number layout visible at the moment an attached animation starts, so the
 * layout appears together with the animation; end and repeat events are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

class AnimationStartListener implements Animation.AnimationListener {
    final MbLiveScorePanel host;

    AnimationStartListener(MbLiveScorePanel host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        host.scoreNumLayout.setVisibility(View.VISIBLE);
    }
}
