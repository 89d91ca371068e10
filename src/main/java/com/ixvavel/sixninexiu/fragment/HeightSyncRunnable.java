/*
 * Sizes the chat fragment's mic PK view to the video container's current height, setting both its
 * layout height and its own height and Y values from that figure; it has to run after the
 * container is laid out, since getHeight is 0 before layout.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

class HeightSyncRunnable implements Runnable {

    final LiveRoomChatFragment owner;

    HeightSyncRunnable(LiveRoomChatFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // The cast requires micPkView to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)owner.micPkView.getLayoutParams();
        params.height = owner.videoContainer.getHeight();
        owner.micPkView.setLayoutParams(params);
        owner.micPkView.setViewHeight(owner.videoContainer.getHeight());
        owner.micPkView.setViewY(owner.videoContainer.getHeight());
    }
}
