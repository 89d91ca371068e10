package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch goes to the owner's gesture detector, whose result decides whether the event is
 * consumed.
 */
class LiveTouchListener implements View.OnTouchListener {

    final MicroVideoPlayFragment owner;

    LiveTouchListener(MicroVideoPlayFragment parentFragment) {
        owner = parentFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.gestureDetector.onTouchEvent(event);
    }
}
