/*
 * Makes ServiceHelperFragment's luckTextView visible as soon as the animation starts, so the view
 * is shown during the animation rather than after it; end and repeat events do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

class ShowOnStartListener implements Animation.AnimationListener {
    final ServiceHelperFragment owner;

    ShowOnStartListener(ServiceHelperFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.luckTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
