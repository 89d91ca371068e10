/*
 * Touch listener that returns true for every event, so the view it is set on reports each touch as
 * handled and its own onTouchEvent, including click handling, never runs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    private final LiveLayoutResetRunnable owner;

    TouchConsumeListener(LiveLayoutResetRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
