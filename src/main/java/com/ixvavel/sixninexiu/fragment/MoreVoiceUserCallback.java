/*
 * Seat click handler for VoiceRoomFragment with two overloads. The generic one casts its argument
 * and shows the user card; the other wires the gift manager to the clicked guest and refreshes the
 * room state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;

import java.util.List;

class MoreVoiceUserCallback implements VoiceConnectManager.SeatClickListener {

    final VoiceRoomFragment fragment;

    MoreVoiceUserCallback(VoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onSeatClick(T info) {
        // The cast throws ClassCastException if the argument is not a MoreVoiceUserInfo.
        fragment.showUserCard((MoreVoiceUserInfo) info);
    }

    @Override
    public <T> void onSeatClick(MoreVoiceUserInfo userInfo) {
        // Only room type 19 with a gift manager gets the mic user list, the clicked user and the
        // info card. With any other type the clicked user is cleared. refreshRoomState runs in
        // every case.
        if (fragment.giftManager != null && fragment.roomType == 19) {
            VoiceConnectManager voiceManager = fragment.voiceManager;
            if (voiceManager != null) {
                List<MoreVoiceUserInfo> listInfo = voiceManager.getGuestList();
                fragment.giftManager.setMicUsers(listInfo);
            }
            fragment.giftManager.setClickedUser(userInfo);

            long uid;
            String userId = userInfo.userId;
            // A null userId becomes "0", so the user is shown with uid 0.
            if (userId == null) {
                userId = "0";
            }

            uid = Long.parseLong(userId);
            fragment.showUserInfo(new UserBase(uid, userInfo.userName));
        } else if (fragment.giftManager != null) {
            fragment.giftManager.setClickedUser((MoreVoiceUserInfo) null);
        }
        fragment.refreshRoomState();
    }
}
