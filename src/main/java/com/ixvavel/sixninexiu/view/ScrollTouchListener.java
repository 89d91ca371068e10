package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The first touch hands scrolling to the user: the pending automatic scroll is dropped.
 */
class ScrollTouchListener implements View.OnTouchListener {
    final ScrollLayoutListener owner;

    ScrollTouchListener(ScrollLayoutListener owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!owner.hasScrolled) {
            owner.hasScrolled = true;
            owner.scrollView.removeCallbacks(owner.scrollTask);
        }
        // False lets the ScrollView handle the touch itself.
        return false;
    }
}
