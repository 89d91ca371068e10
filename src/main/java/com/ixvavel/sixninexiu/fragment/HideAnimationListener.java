package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel only once its hide animation has run.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final SlidePanelFragment fragment;

    HideAnimationListener(SlidePanelFragment fragment) {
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
        // Hiding waits for the end of the animation so the animation stays visible while it runs;
        // the footer is shown after that.
        fragment.hideView.setVisibility(View.GONE);
        fragment.setFooterVisible(true);

    }

}
