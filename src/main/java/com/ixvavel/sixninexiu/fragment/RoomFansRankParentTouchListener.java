/*
 * Touch listener that, on every touch, asks the parent of the stored view, not of the touched
 * view, to stop intercepting touch events.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class RoomFansRankParentTouchListener implements View.OnTouchListener {
    final RoomFansRankFragment fragment;
    final View rootTabView;

    RoomFansRankParentTouchListener(RoomFansRankFragment roomFansRankFragment, View view) {
        this.fragment = roomFansRankFragment;
        this.rootTabView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.rootTabView.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
