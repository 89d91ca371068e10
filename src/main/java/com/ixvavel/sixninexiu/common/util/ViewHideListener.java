/*
 * Hides the view at the end of an Animator fade-out, so it stays visible while its alpha falls.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the view GONE when the fade-out ends.
 */
class ViewHideListener extends AnimatorListenerAdapter {
    final View view;

    ViewHideListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the view's layout space; an Animator calls onAnimationEnd after a cancel
        // too, so a cancelled fade still hides it.
        view.setVisibility(View.GONE);
    }
}
