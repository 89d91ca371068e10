/*
 * Shows the view at the start of an Animator fade-in, so that the rising alpha can be seen.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the view VISIBLE when the fade-in starts.
 */
class ViewShowListener extends AnimatorListenerAdapter {
    final View view;

    ViewShowListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Setting it visible at the start rather than at the end lets the fade be seen from its
        // first frame.
        view.setVisibility(View.VISIBLE);
    }
}
