package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final ServiceHelpClickListener owner;

    VisibilityAnimationListener(ServiceHelpClickListener owner) {
        this.owner = owner;
    }

    /**
     * The turn layout is visible only while its exit animation runs. At the end it is hidden and the
     * luck label plays its entrance animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragment.turnLayout.setVisibility(View.GONE);
        owner.fragment.playEntranceAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.fragment.turnLayout.setVisibility(View.VISIBLE);
    }
}
