/*
 * Fades a view's alpha between 1 and 0 over 280 ms using one fade-out animator and one fade-in
 * animator, with 0/1 flags that stop a direction from restarting while it is running. Starting
 * either direction cancels the other if it is running, and each animator gets its own listener
 * that receives the controller and the view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimationController {
    public int fadingOut = 0;
    public int fadingIn = 0;
    ObjectAnimator fadeOutAnimator;
    ObjectAnimator fadeInAnimator;

    public void fadeOut(View view) {
        // Does nothing for a null view, while a fade-out is already running, or when the view is
        // already GONE.
        if (view != null && fadingOut != 1 && view.getVisibility() != View.GONE) {
            // Cancel a running fade-in first so the two animators don't fight over alpha.
            if (fadingIn == 1) {
                fadeInAnimator.cancel();
                fadingIn = 0;
            }

            fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
                    .setDuration(280L);
            fadeOutAnimator.addListener(new FadeOutListener(this, view));
            fadeOutAnimator.start();
            fadingOut = 1;
        }
    }

    public void fadeIn(View view) {
        // Mirror of fadeOut: does nothing while a fade-in is running or when the view is already
        // VISIBLE.
        if (view != null && fadingIn != 1 && view.getVisibility() != View.VISIBLE) {
            if (fadingOut == 1) {
                fadeOutAnimator.cancel();
                fadingOut = 0;
            }

            fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F)
                    .setDuration(280L);
            fadeInAnimator.addListener(new FadeInAnimatorListener(this, view));
            fadeInAnimator.start();
            fadingIn = 1;
        }
    }
}
