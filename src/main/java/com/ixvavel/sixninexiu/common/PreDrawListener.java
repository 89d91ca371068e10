/*
 * One-shot pre-draw hook for FluentViewAnimator. On the first pre-draw it unregisters itself from
 * the owner's view and calls the callback with the owner.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FluentViewAnimator owner;
    final FluentViewAnimator.Listeners.PreDrawListener callback;

    PreDrawListener(FluentViewAnimator owner, FluentViewAnimator.Listeners.PreDrawListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        View view = owner.view;
        if (view != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);

            if (callback != null) {
                callback.onPreDraw(owner);
            }
        }

        // Returning false cancels this drawing pass, so the view is drawn on a later pass, after
        // the callback has run.
        return false;
    }
}
