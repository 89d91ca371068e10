/*
 * Animation listener that runs once the preview animation ends. It hides the image and progress
 * views, empties the container and reruns the dialog's onInit. Start and repeat events are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final ImagePreviewDialog owner;


    HideAfterAnimationListener(ImagePreviewDialog viewer) {
        this.owner = viewer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.itemImage.setVisibility(View.INVISIBLE);
        this.owner.progressView.setVisibility(View.INVISIBLE);
        this.owner.container.removeAllViews();
        this.owner.onInit();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
