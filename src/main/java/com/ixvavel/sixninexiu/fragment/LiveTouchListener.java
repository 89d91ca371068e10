package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * Every touch goes to the owner's gesture detector, whose result decides whether the event is
 * consumed; it also goes to the video list beneath, so a vertical drag moves to the next video.
 */
class LiveTouchListener implements View.OnTouchListener {

    final MicroVideoPlayFragment owner;

    LiveTouchListener(MicroVideoPlayFragment parentFragment) {
        owner = parentFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View list = v.getRootView().findViewById(R.id.video_list_rv);
        if (list != null) list.dispatchTouchEvent(event);
        return owner.gestureDetector.onTouchEvent(event);
    }
}
