package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final ServiceHelpClickListener owner;

    VisibilityAnimationListener(ServiceHelpClickListener owner) {
        this.owner = owner;
    }

    /**
     * The due-time text is visible only while the animation runs. At the end it is hidden and the
     * stealth view is refreshed.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.fragment.stealthDueTimeText.setVisibility(View.GONE);
        owner.fragment.updateStealthView();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        owner.fragment.stealthDueTimeText.setVisibility(View.VISIBLE);
    }
}
