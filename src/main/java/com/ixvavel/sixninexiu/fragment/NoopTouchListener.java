/*
 * Touch listener built with a LayoutRefreshTask. It returns false for every event, so it never
 * consumes a touch.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final LayoutRefreshTask owner;

    NoopTouchListener(LayoutRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
