package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the preview's exit animation: as HideAfterAnimationListener does after the fade-out,
 * hides the image and progress, clears the container and resets the viewer.
 */
class ExitAnimatorListener extends AnimatorListenerAdapter {
    final ImagePreviewDialog owner;

    ExitAnimatorListener(ImagePreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.itemImage.setVisibility(View.INVISIBLE);
        owner.progressView.setVisibility(View.INVISIBLE);
        owner.container.removeAllViews();
        owner.onInit();
    }
}
