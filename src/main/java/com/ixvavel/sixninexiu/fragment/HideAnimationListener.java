/*
 * Listener for the slide-out animation of PlayLiveRoomFragment's panel; the start and repeat
 * callbacks do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides PlayLiveRoomFragment's slide panel only once its slide-out animation has run.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final PlayLiveRoomFragment fragment;

    HideAnimationListener(PlayLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding the panel here rather than at the start keeps it visible while it animates, and
        // the footer returns only once the panel is gone.
        fragment.slideView.setVisibility(View.GONE);
        fragment.setFooterVisible(true);

    }

}
