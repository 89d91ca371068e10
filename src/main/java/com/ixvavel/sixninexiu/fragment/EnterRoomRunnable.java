/*
 * Deferred task that enters a room on LiveRoomFragment: it sets the room type, passes the room and
 * autoOpenPage to liveFragment.setEnterRoom, then shows the video view.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class EnterRoomRunnable implements Runnable {
    final LiveRoomFragment fragment;
    final RoomInfo room;

    EnterRoomRunnable(LiveRoomFragment fragment, RoomInfo room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public void run() {
        // When the task runs after the fragment is detached, the whole step is skipped.
        if (fragment.isAdded()) {
            fragment.setRoomType2(room.getRoomType());
            fragment.liveFragment.setEnterRoom(room, fragment.autoOpenPage, true);
            LogUtil2.logDebug("---mLiveChatFragment.setEnterRoom--");
            fragment.showVideoView();
        }
    }
}
