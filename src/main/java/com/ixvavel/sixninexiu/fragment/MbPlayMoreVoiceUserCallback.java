/*
 * Implements VoiceConnectManager's seat-click listener for the live-room fragment and keeps the
 * fragment it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;

/**
 * Both seat-click overloads are empty, so seat clicks do nothing here.
 */
class MbPlayMoreVoiceUserCallback implements VoiceConnectManager.SeatClickListener {
    final MbPlayLiveRoomFragment fragment;

    MbPlayMoreVoiceUserCallback(MbPlayLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onSeatClick(T seatInfo) {
    }

    /**
     * Java picks this overload when the argument's static type is MoreVoiceUserInfo, and the
     * generic one otherwise.
     */
    @Override
    public <T> void onSeatClick(MoreVoiceUserInfo seat) {
    }
}
