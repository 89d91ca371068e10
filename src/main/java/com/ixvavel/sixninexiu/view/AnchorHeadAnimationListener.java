/*
 * When a view animation on an AnchorHeadView ends, this listener clears the animation on its
 * animationContainer, stops the SVGA player in svgImageView, and posts the runnable from
 * AnchorHeadView.getAnimRunnable to run 500 ms later. Start and repeat events do nothing.
 */
package com.ixvavel.sixninexiu.view;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

import org.jetbrains.annotations.Nullable;

public final class AnchorHeadAnimationListener implements Animation.AnimationListener {
    final AnchorHeadView view;

    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    public void onAnimationEnd(@Nullable Animation animation) {
        ConstraintLayout container = ((ConstraintLayout) view.findViewById(R.id.animationContainer));
        if (container != null) {
            // Both lookups are null-checked, so a layout without either id still reaches the
            // repost below.
            container.clearAnimation();
        }

        SVGAImageView svgaImageView = ((SVGAImageView) view.findViewById(R.id.svgImageView));
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }

        // Posting with a 500 ms delay puts a half-second gap between the end of this animation and
        // the next run of the view's animation runnable.
        view.postDelayed(AnchorHeadView.getAnimRunnable(view), 500L);
    }

    public void onAnimationStart(@Nullable Animation animation) {
    }

    AnchorHeadAnimationListener(AnchorHeadView view) {
        this.view = view;
    }
}
