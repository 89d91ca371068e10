package com.ixvavel.sixninexiu.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the play-control animation of LiveRoomFragment.switchPlayControl: the view that was made
 * unclickable while it ran takes clicks again.
 */
class OnAnimationEndListener extends AnimatorListenerAdapter {
    final LiveRoomFragment owner;
    final View view;

    OnAnimationEndListener(LiveRoomFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            view.setClickable(true);
        }
    }
}
