/*
 * Forwards the live-start panel's ready notification to MbPlayLiveRoomFragment's handleStartReady,
 * with no logic of its own.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LiveStartPanel;

class RefreshDoneCallback implements LiveStartPanel.StartReadyListener {
    final MbPlayLiveRoomFragment owner;

    RefreshDoneCallback(MbPlayLiveRoomFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onStartReady() {
        owner.handleStartReady();
    }
}
