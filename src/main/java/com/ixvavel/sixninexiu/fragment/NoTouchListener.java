/*
 * Touch listener that consumes every event by returning true, so the view it is set on never
 * handles touches itself.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {

    final ShowLayoutRunnable owner;

    NoTouchListener(ShowLayoutRunnable runnable) {
        owner = runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
