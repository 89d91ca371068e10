/*
 * Reacts to an Animator on an ImagePreviewDialog. At the start it sets window flags on the
 * activity, shows the black backdrop and the image, and sets isClosing. At the end it shows the
 * progress view and binds the owner's controlView.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

class AnimatorStateListener implements Animator.AnimatorListener {
    final ImagePreviewDialog owner;

    AnimatorStateListener(ImagePreviewDialog photoViewerBase) {
        this.owner = photoViewerBase;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ((Activity) this.owner.context).getWindow().setFlags(1024, 1024);
        this.owner.blackView.setVisibility(View.VISIBLE);
        this.owner.itemImage.setVisibility(View.VISIBLE);
        this.owner.isClosing = true;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.progressView.setVisibility(View.VISIBLE);
        this.owner.bindViews(this.owner.controlView);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
