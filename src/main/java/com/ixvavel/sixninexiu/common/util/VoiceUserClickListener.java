/*
 * Seat-click handler for the multi-voice seat list that branches on RoomInfo.isCompere: a
 * compere's click goes to the controller's seatClickListener, and anyone else's goes to
 * handleSeatClick together with whether their own user id appears in the seat list.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.adapter.MoreVoiceAdapter;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;

class VoiceUserClickListener implements MoreVoiceAdapter.SeatClickListener {
    final CarouselController owner;

    VoiceUserClickListener(CarouselController voiceConnectManager) {
        this.owner = voiceConnectManager;
    }

    @Override
    public void onSeatClick(int i) {
        // With no adapter there is no seat data, so the click is ignored.
        if (owner.micAdapter == null) {
            return;
        }
        MoreVoiceUserInfo moreVoiceUserInfo = owner.micAdapter.getUsers().get(i);
        LogUtil2.b(owner.logTag, "position" + i + moreVoiceUserInfo.toString() + " isCompere = " + RoomInfo.isCompere);
        if (!RoomInfo.isCompere) {
            int itemCount = owner.micAdapter.getItemCount();
            boolean z = false;
            int index = 0;
            // Linear scan over getItemCount() entries that stops at the first match for the
            // current user's id; for example, a match at index 2 of 8 sets z to true and skips
            // indices 3 to 7.
            while (true) {
                if (index >= itemCount) {
                    break;
                } else if (UserChecks.isCurrentUserId(owner.micAdapter.getUsers().get(index).userId)) {
                    z = true;
                    LogUtil2.b(owner.logTag, "itemPosition" + index);
                    break;
                } else {
                    index++;
                }
            }
            owner.handleSeatClick(i, moreVoiceUserInfo, z);
        } else if (moreVoiceUserInfo.userId != null) {
            owner.seatClickListener.onSeatClick(moreVoiceUserInfo);
        }
    }
}
