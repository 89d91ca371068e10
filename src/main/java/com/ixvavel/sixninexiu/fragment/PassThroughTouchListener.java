/*
 * Is the pager touch listener set by LayoutResetRunnable.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final LayoutResetRunnable runnable;

    PassThroughTouchListener(LayoutResetRunnable layoutResetRunnable) {
        this.runnable = layoutResetRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
