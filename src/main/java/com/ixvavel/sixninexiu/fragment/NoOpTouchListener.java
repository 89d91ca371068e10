/*
 * Touch listener that consumes nothing: onTouch always returns false, so every event passes on to
 * the view's normal handling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final LayoutAdjustTask owner;

    NoOpTouchListener(LayoutAdjustTask layoutAdjustTaskVar) {
        owner = layoutAdjustTaskVar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
