/*
 * End listener for the album-list hide animation: once it finishes, it sets the fragment's album
 * overlay to GONE, which the title click checks to know the list is closed.
 */
package com.welretia.picture.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final PhotoPickerFragment fragment;
    HideAnimatorListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        fragment.albumLayout.setVisibility(View.GONE);
    }
}
