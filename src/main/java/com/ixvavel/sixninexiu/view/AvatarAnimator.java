/*
 * Static visibility helpers in which null views are ignored. animateIn and animateOut first cancel
 * any running fade on the view, so the last call wins.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Show/hide helpers for views, with fades for animateIn/animateOut and a breathing pulse for a
 * live anchor's avatar. Null views are ignored.
 */
public final class AvatarAnimator {

    private static final long FADE_DURATION = 300L;

    private AvatarAnimator() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void hideView(View view) {
        hide(view);
    }

    /** Makes the view visible (used once its content is bound). */
    public static void attach(View view) {
        show(view);
    }

    public static void animateIn(View view) {
        if (view == null) {
            return;
        }
        // Cancelling drops a pending animateOut, whose end action then never runs, so the view is
        // not hidden after it fades in.
        view.animate().cancel();
        // Starting from 0 makes the fade run from invisible, even if the view was already shown.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    public static void animateOut(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Alpha goes back to 1 once the view is hidden, so a later show displays it fully
            // opaque.
            view.setAlpha(1f);
        }).start();
    }

    /** Repeating grow-and-shrink pulse, until stopAnimation. */
    public static void startAnimation(View view) {
        if (view == null) {
            return;
        }
        // Scales from 100% to 110% around the view's centre over 600 ms and then back, because
        // REVERSE plays every other repeat backwards.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    public static void stopAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
