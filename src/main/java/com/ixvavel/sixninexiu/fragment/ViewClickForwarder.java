/*
 * Click listener that ignores which view was clicked and calls clearList on the
 * MbPlayLiveRoomFragment it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ViewClickForwarder
        implements View.OnClickListener {
    final MbPlayLiveRoomFragment target;

    ViewClickForwarder(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        target = mbPlayLiveRoomFragment;
    }

    @Override
    public void onClick(View v) {
        target.clearList();
    }
}
