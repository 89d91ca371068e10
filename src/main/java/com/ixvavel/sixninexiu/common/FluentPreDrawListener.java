/*
 * Bridges a FluentViewAnimator's PreDrawListener to the view tree observer and passes the animator
 * back to the listener.
 */
package com.ixvavel.sixninexiu.common;

import android.view.ViewTreeObserver;

/**
 * Runs the listener once, on the view's next pre-draw pass, then removes itself.
 */
final class FluentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FluentViewAnimator animator;
    final FluentViewAnimator.Listeners.PreDrawListener listener;

    FluentPreDrawListener(FluentViewAnimator animator, FluentViewAnimator.Listeners.PreDrawListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        if (animator.view != null) {
            // Removed first, so later pre-draw passes no longer call it.
            animator.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        if (listener != null) {
            listener.onPreDraw(animator);
        }
        // True lets this frame draw.
        return true;
    }
}
